/*
 * A two-argument fold step over the emitting coroutine's context that compares each element with
 * the element of the same key in the collector's context, held by flow. For ordinary keys it adds
 * one for each identical element and returns Integer.MIN_VALUE on any mismatch. For the Job key it
 * climbs the emitting job through scope coroutines and throws if it does not reach the collector's
 * job.
 */
package app.flow;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.internal.ScopeCoroutine;

/**
 * ✨ 校验发射时所在的协程与收集时的协程上下文一致
 */
public final class InvariantCheck extends Lambda implements Function2 {


    public final CheckedCollector<?> flow;

    @Override
    public final Object invoke(Object acc, Object item) {
        // The accumulator must be a Number; for example, two matching ordinary elements fold a
        // starting 0 up to 2.
        int intValue = ((Number) acc).intValue();
        CoroutineContext.Element element = (CoroutineContext.Element) item;
        CoroutineContext.Key<?> key = element.getKey();
        CoroutineContext.Element collectElement = flow.collectContext.get(key);
        if (key != Job.Key) {
            return ((element != collectElement) ? Integer.MIN_VALUE : intValue + 1);
        } else {
            Job collectJob = (Job) collectElement;
            Job emitJob = (Job) element;
            // Climbs emitJob's parents while they are scope coroutines, stopping at collectJob or at
            // null.
            while (true) {
                if (emitJob == null) {
                    emitJob = null;
                    break;
                } else if (emitJob == collectJob) {
                    break;
                } else if (!(emitJob instanceof ScopeCoroutine)) {
                    break;
                } else {
                    emitJob = emitJob.getParent();
                }
            }
            // This throws when the climb stopped at null or at a non-scope job other than
            // collectJob; when both jobs are null, the count stays unchanged.
            if (emitJob != collectJob) {
                throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + ((Object) emitJob) + ", expected child of " + ((Object) collectJob) + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
            } else if (collectJob != null) {
                intValue++;
            }
            return intValue;
        }
    }

    public InvariantCheck(CheckedCollector<?> flow) {
        super(2);
        this.flow = flow;
    }

}
