// Stand-in for Google Play services' task: the outcome of a piece of work, handed to the success or failure
// listeners attached to it (at once when the outcome is already known, else when it comes).
package c.b.b.a.l;

import java.util.ArrayList;
import java.util.List;

public class s {

    private final List<d> successListeners = new ArrayList<>();
    private final List<c_2> failureListeners = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception exception;

    /** Adds a success listener. */
    public void a(d listener) {
        successListeners.add(listener);
        if (complete && exception == null) {
            listener.a(result);
        }
    }

    /** Adds a failure listener. */
    public void a(c_2 listener) {
        failureListeners.add(listener);
        if (complete && exception != null) {
            listener.a(exception);
        }
    }

    /** Adds a cancel listener; nothing here cancels a task, so it is never called. */
    public void a(a_2 listener) {
    }

    public void setResult(Object value) {
        complete = true;
        result = value;
        for (d listener : successListeners) {
            listener.a(value);
        }
    }

    public void setException(Exception e) {
        complete = true;
        exception = e;
        for (c_2 listener : failureListeners) {
            listener.a(e);
        }
    }
}
