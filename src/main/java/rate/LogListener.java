package rate;

/**
 * Told which rate-dialog button was pressed.
 */
public interface LogListener {
    void onClickButton(int which);
}
