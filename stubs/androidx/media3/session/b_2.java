// Stand-in for Media3 session's connected-controllers manager (package-private in the served library), as a merged runnable names it.
package androidx.media3.session;

import androidx.media3.common.Player;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The connected controllers, by key, with the player commands each may use. */
public final class b_2<T> {
    private final Map<T, MediaSession.ControllerInfo> controllers = new LinkedHashMap<>();
    private final Map<MediaSession.ControllerInfo, Player.Commands> commands = new LinkedHashMap<>();

    public synchronized void add(T key, MediaSession.ControllerInfo controller, Player.Commands available) {
        controllers.put(key, controller);
        commands.put(controller, available);
    }

    public synchronized void remove(T key) {
        MediaSession.ControllerInfo controller = controllers.remove(key);
        if (controller != null) {
            commands.remove(controller);
        }
    }

    /** The connected controllers, in connection order. */
    public synchronized List<MediaSession.ControllerInfo> f() {
        return new ArrayList<>(controllers.values());
    }

    /** Whether this controller may use the player command. */
    public synchronized boolean j(MediaSession.ControllerInfo controller, int command) {
        Player.Commands available = commands.get(controller);
        return available != null && available.contains(command);
    }
}
