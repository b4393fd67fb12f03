package app.reminder;

import android.util.SparseArray;

import com.lannelio.blisslive.nim.main.reminder.ReminderItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Unread counts shown as badges, by reminder id (0 is the messages tab). Whoever changes an item
 * tells the callbacks.
 */
public final class ReminderManager {
    public interface UnreadNumChangedCallback {
        void onUnreadNumChanged(ReminderItem item);
    }

    /**
     * Created when the class loads, and getInstance returns this same object.
     */
    public static final ReminderManager instance = new ReminderManager();

    public final SparseArray<ReminderItem> items = new SparseArray<>();
    /**
     * This class never calls these callbacks itself. Whoever changes an item in items must tell
     * each one.
     */
    public final List<UnreadNumChangedCallback> callbacks = new ArrayList<>();

    public static ReminderManager getInstance() {
        return instance;
    }
}
