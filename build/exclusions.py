#!/usr/bin/env python3
"""Finds the files of src/main/java that do not compile yet (with everything they drag in) and writes them as the
exclusion list in pom.xml. Run after `mvn generate-sources` (it needs target/aar-x and the R classes)."""
import os, re, subprocess, sys, tempfile
os.chdir(os.path.join(os.path.dirname(__file__), '..'))
subprocess.run(['mvn', '-q', '-B', 'dependency:build-classpath', '-Dmdep.outputFile=target/cp.txt', '-Dmdep.includeScope=compile'], check=True)
cp = [p for p in open('target/cp.txt').read().strip().split(':') if not p.endswith('.aar')]
aarjars = [os.path.join('target/aar-x', d, 'classes.jar') for d in os.listdir('target/aar-x')]
cp = ':'.join(cp + [j for j in aarjars if os.path.exists(j)])
m2 = os.path.expanduser('~/.m2/repository/org/jetbrains')
kc = ':'.join(subprocess.run(f'ls {m2}/kotlin/kotlin-compiler-embeddable/2.2.21/*.jar {m2}/kotlin/kotlin-stdlib/2.2.21/kotlin-stdlib-2.2.21.jar '
                             f'{m2}/kotlin/kotlin-script-runtime/2.2.21/*.jar {m2}/kotlin/kotlin-daemon-embeddable/2.2.21/*.jar '
                             f'{m2}/kotlin/kotlin-reflect/1.6.10/*.jar {m2}/intellij/deps/trove4j/*/*.jar {m2}/annotations/13.0/*.jar '
                             f'{m2}/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/*.jar', shell=True, capture_output=True, text=True).stdout.split())
src = 'src/main/java'
roots = (src, 'stubs')
files = set()
for root in roots:
    for d, _, fs in os.walk(root):
        files |= {os.path.join(d, f) for f in fs if f.endswith(('.java', '.kt'))}
extra = [os.path.join(d, f) for d, _, fs in os.walk('target/generated-sources/r') for f in fs]
def errs(out, pat):
    return {m.group(1) for m in re.finditer(pat, out, re.M)}
tmp = tempfile.mkdtemp()
included = set(files)
while True:
    stage = os.path.join(tmp, 'src'); subprocess.run(['rm', '-rf', stage, tmp + '/k', tmp + '/j'])
    for f in included:
        os.makedirs(os.path.dirname(os.path.join(stage, f)), exist_ok=True)
        os.symlink(os.path.abspath(f), os.path.join(stage, f))
    kts = [os.path.join(stage, f) for f in included if f.endswith('.kt')] + [e for e in extra if e.endswith('.kt')]
    bad = set()
    if kts:
        r = subprocess.run(['java', '-Xmx3g', '-cp', kc, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '-no-stdlib', '-no-reflect',
                            '-nowarn', '-jvm-target', '17', '-cp', cp, '-d', tmp + '/k'] + kts + [os.path.join(stage, r) for r in roots]
                           + ['target/generated-sources/r'], capture_output=True, text=True)
        bad = {os.path.relpath(p, stage) for p in errs(r.stdout + r.stderr, r'^(\S+\.(?:kt|java)):\d+:\d+: error')}
    if not bad:
        javas = [os.path.join(stage, f) for f in included if f.endswith('.java')] + [e for e in extra if e.endswith('.java')]
        lst = os.path.join(tmp, 'files'); open(lst, 'w').write('\n'.join(javas))
        r = subprocess.run(['javac', '-J-Xmx3g', '-proc:none', '-nowarn', '-encoding', 'UTF-8', '-Xmaxerrs', '100000', '-cp',
                            cp + ':' + tmp + '/k', '-d', tmp + '/j', '@' + lst], capture_output=True, text=True)
        bad = {os.path.relpath(p, stage) if p.startswith(stage) else p for p in errs(r.stdout + r.stderr, r'^(\S+\.java):\d+: error')}
    outside = {b for b in bad if not b.startswith(roots)}
    if outside:
        sys.exit('errors outside src/main/java (stubs or R): ' + ', '.join(sorted(outside)))
    if not bad:
        break
    included -= bad
    print(len(included), 'files compile so far', file=sys.stderr)
pom = open('pom.xml').read()
for root in roots:
    mine = {f for f in files if f.startswith(root + '/')}
    excluded = sorted(os.path.relpath(f, root) for f in mine - included)
    # Folders whose every file is out are written as one pattern.
    def all_out(d):
        return all(os.path.relpath(f, root) in excluded for f in mine if f.startswith(os.path.join(root, d) + '/'))
    pats = []
    for e in excluded:
        parts = e.split('/')
        for i in range(1, len(parts)):
            d = '/'.join(parts[:i])
            if all_out(d):
                p = d + '/**'; break
        else:
            p = e
        if p not in pats: pats.append(p)
    body = ''.join(f'                                        <exclude name="{p}"/>\n' for p in pats)
    pom = re.sub(r'(<fileset dir="\$\{basedir\}/' + re.escape(root) + r'">\n)(.*?)(\s*</fileset>)',
                 lambda m: m.group(1) + body + '                                    </fileset>', pom, flags=re.S)
    print(f'{root}: {len(mine & included)} of {len(mine)} files compile; {len(pats)} exclusion patterns', file=sys.stderr)
open('pom.xml', 'w').write(pom)
