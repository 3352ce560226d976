/*
 * Prefixes a task affinity with the user id and a launch-mode separator. A null affinity, or one
 * that already starts with the user id, gives an empty string.
 */
package app.selratix;

public final class TaskAffinityKeys {
	public static final String buildKey(String affinity, final int userId, final int launchMode) {
		final StringBuilder sb = new StringBuilder();
		sb.append(userId);
		final String str = sb.toString();
		if (affinity != null && !affinity.startsWith(str)) {
			final String separator;
			// Launch mode 3 uses "-si:", mode 4 uses "-si-p-t:", and every other mode uses ":".
			// For example, user 0, mode 3 and affinity "a" give "0-si:a".
			if (launchMode != 3) {
				if (launchMode != 4) {
					separator = ":";
				} else {
					separator = "-si-p-t:";
				}
			} else {
				separator = "-si:";
			}
			final StringBuilder sb2 = new StringBuilder();
			sb2.append(sb);
			sb2.append(separator);
			sb2.append(affinity);
			return sb2.toString();
		}
		return "";
	}
}
