package app.listeners.ui;

/**
 * Told by CustomEditText which of its compound drawables was touched.
 */
public interface ActionListener {

    /**
     * The drawable's side; RIGHT (ordinal 3) is the right-hand drawable.
     */
    enum Action {
        TOP, BOTTOM, LEFT, RIGHT
    }

    void onAction(Action action);
}
