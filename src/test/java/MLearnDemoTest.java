/*
 * Launches the MIDlet once per class through MicroEmulator's headless runner, then polls until
 * both the MIDlet and its main form exist. Before each test it reselects the first main entry and
 * shows the main form. Tests send key codes through the emulator's display access and check the
 * current form, the shown text lines and the MIDlet's fields. The expectations depend on the
 * bundled resources: "Arithmetic" is the first set with three questions, and the third set is a
 * paid "Physics". Record stores persist between tests.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sun.lwuit.Display;
import com.sun.lwuit.Form;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Starts MLearnDemo under MicroEmulator's headless runner and drives it with a user's keys. */
public class MLearnDemoTest {

    /**
     * Negative codes that the emulator maps to game actions. SOFT1 and SOFT2 are the -6 and -7
     * that the Display's Screen turns into the left and right soft keys.
     */
    static final int DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT1 = -6, SOFT2 = -7;
    static MLearnDemo mld;

    @BeforeClass
    public static void startMidlet() throws Exception {
        Headless.main(new String[]{"--usesystemclassloader", "MLearnDemo"});
        // This waits up to about 100 × 100 ms for startApp to have run.
        for (int i = 0; i < 100 && (mld == null || mld.mainForm == null); i++) {
            Thread.sleep(100);
            if (MIDletBridge.getCurrentMIDlet() instanceof MLearnDemo) {
                mld = (MLearnDemo) MIDletBridge.getCurrentMIDlet();
            }
        }
    }

    @Before
    public void atMainMenu() throws Exception {
        // The main list outlives each test, so its selection is reset to the first entry.
        mld.mainFormList.setSelectedIndex(0);
        mld.mainForm.show();
    }

    /** Presses the keys and waits until the MIDlet has handled them. */
    static void press(int... keys) throws InterruptedException {
        for (int k : keys) {
            MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(k);
        }
        CountDownLatch done = new CountDownLatch(1);
        // callSerially runs on the event thread in turn with the key events, so the latch opens
        // only after the presses have been handled. The assertion fails after 5 s.
        javax.microedition.lcdui.Display.getDisplay(mld).callSerially(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    static Form current() {
        return Display.getInstance().getCurrent();
    }

    static String text() {
        return Arrays.asList(((TextForm) current()).textDetail).toString();
    }

    @Test
    public void mainMenuDigitsAndFireOpenEachEntryAndBackReturns() throws Exception {
        press('1');
        assertSame(mld.qsetForm, current());
        // SOFT1 is Back here. Two DOWNs and FIRE from entry 0 choose entry 2, My Score.
        press(SOFT1, DOWN, DOWN, FIRE);
        assertSame(mld.myScoreForm, current());
        press(SOFT1, '5');
        // The About resource opens with its heading and a blank line, which became "\n".
        assertTrue(text().startsWith("[MLearn, \n, A learning"));
        press(SOFT1, '6');
        assertTrue(text().startsWith("[Disclaimer"));
        press(SOFT1);
        assertSame(mld.mainForm, current());
    }

    @Test
    public void freeSetsOpenTheirMenuAndStudyMaterialPaidSetsOnlySaySo() throws Exception {
        press('1', '3');
        assertEquals("[Physics, This is a paid question set.]", text());
        press(SOFT1, DOWN, FIRE, '2', '3');
        assertTrue(text().startsWith("[Tips"));
        // Back from Tips reaches the study menu, and Back again reaches the set's menu.
        press(SOFT1, SOFT1);
        assertSame(mld.cbiMainForm, current());
    }

    @Test
    public void aTestIsAnsweredMovedThroughScoredAndListedUnderMyScore() throws Exception {
        press('1', '1', '1', DOWN, FIRE, RIGHT, LEFT);
        assertEquals(0, mld.presentQuestionNumber);
        press(RIGHT, DOWN, DOWN, FIRE);
        Thread.sleep(50);
        press(FIRE);
        assertEquals(2, mld.presentQuestionNumber);
        // DOWN on the last question only moves the selection. Without FIRE it stays unanswered, so
        // only the first two questions can score.
        press(DOWN, RIGHT);
        assertEquals("[Arithmetic, Score: 2/3]", text());

        press(SOFT1, '3');
        boolean listed = false;
        // Scores from earlier tests stay in the store, so every row is opened to find this one. 2
        // * 100 / 3 shows as 66%.
        for (int i = 0; i < mld.myScoreFormList.size(); i++) {
            press('1' + i);
            listed |= text().startsWith("[Arithmetic, Score: 2/3, Percentage: 66%, Time used: 0 min");
            press(SOFT1);
        }
        assertTrue(listed);
        press('9');
        assertSame(mld.myScoreForm, current());
    }

    @Test
    public void pauseStopsTheClockAndResumeGoesBackToTheQuestion() throws Exception {
        // On a question form SOFT1 is Pause, the first command added.
        press('1', '1', '1', RIGHT, SOFT1);
        assertEquals("[Test paused]", text());
        int time = mld.Time;
        Thread.sleep(2500);
        // The allowance of one second covers a tick already under way when the pause began.
        assertTrue(mld.Time <= time + 1);
        press(SOFT1);
        assertTrue(current() instanceof TestForm && !mld.paused);
        // Two RIGHTs pass the last question with nothing answered, giving 0/3.
        press(RIGHT, RIGHT);
        assertEquals("[Arithmetic, Score: 0/3]", text());
    }

    @Test
    public void aTestThatRunsOutOfTimeEndsInTimeOver() throws Exception {
        press('1', '1', '1');
        // This puts Time one second below the 3 * 60 limit, then waits up to 5 s for the question
        // form to close.
        mld.Time = 3 * 60 - 1;
        for (int i = 0; i < 50 && current() instanceof TestForm; i++) {
            Thread.sleep(100);
        }
        assertEquals("[Arithmetic, Time over, Score: 0/3]", text());
    }

    @Test
    public void aSavedTestLoadsAtItsQuestionWithItsAnswersAndTime() throws Exception {
        press('1', '1', '1', DOWN, FIRE, RIGHT);
        mld.Time = 100;
        // SOFT2 is Save. Then '2' opens Load, and '9', past the list, leaves it shown.
        press(SOFT2, '2', '9');
        assertSame(mld.loadForm, current());
        press('1');
        assertEquals(1, mld.presentQuestionNumber);
        assertTrue(mld.Time >= 100);
        press(RIGHT, RIGHT);
        assertEquals("[Arithmetic, Score: 1/3]", text());
        press(SOFT1, '2');
        // Loading deleted the saved record, so the list is empty again.
        assertEquals(0, mld.loadFormList.size());
    }
}
