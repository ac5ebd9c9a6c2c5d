/*
 * Right and left keys move to the next or previous question. Fire advances if a timer thread is
 * mid-count, with time from 1 to 24, and stops that thread. Otherwise fire starts a fresh count,
 * so only a second fire press soon after the first advances.
 */
import com.sun.lwuit.Display;
import com.sun.lwuit.Form;

public class TestForm extends Form {

    MLearnDemo mld;
    Thread timerThread;
    int time = 0;
    boolean deleteTimer;

    public TestForm(MLearnDemo mld, String title) {
        super(title);
        this.mld = mld;
    }

    public void keyPressed(int keyCode) {
        super.keyPressed(keyCode);
        int gameCode = Display.getInstance().getGameAction(keyCode);
        if (gameCode == Display.GAME_RIGHT) {
            mld.gotoNextQuestion();
        } else if (gameCode == Display.GAME_LEFT) {
            mld.gotoPreviousQuestion();
        } else if (gameCode == Display.GAME_FIRE) {
            if (time > 0 && time < 25) {
                deleteTimer = true;
                mld.gotoNextQuestion();
            } else {
                startTimer();
            }
        }
    }

    public void startTimer() {
        // An earlier thread still counting is stopped first, so that one thread counts time.
        if (timerThread != null) {
            deleteTimer = true;
            try {
                // join waits for the old thread to see deleteTimer and exit, so its final reset of
                // time happens before time is cleared here.
                timerThread.join();
            } catch (InterruptedException ie) {
            }
        }
        deleteTimer = false;
        time = 0;
        timerThread = new TestFormTimer(this);
        timerThread.start();
    }
}
