/**
 * Counts down a test's time limit on its own thread, adding one to mld.Time per pass with a
 * one-second sleep, so limit is in seconds. Each pass rewrites the ticker with the minutes and
 * seconds left and the question number shown from one. While mld.paused is set it polls every two
 * seconds without advancing Time. Setting mld.deleteTimer stops it without the time-over form.
 */
final class MLearnDemoTimer extends Thread {

    private final MLearnDemo mld;
    private final int limit;

    MLearnDemoTimer(MLearnDemo mld, int limit) {
        this.mld = mld;
        this.limit = limit;
    }

    public void run() {
        int TimeRem;
        int TotalSec = 0;

        mld.TimeOver = false;
        while ((mld.Time < limit) && (!mld.deleteTimer)) {
            mld.Time++;

            if (++TotalSec >= 1) {

                // Time Remain scroll
                TimeRem = limit - mld.Time;

                StringBuffer tim = new StringBuffer();

                tim.append("Time Remaining: ");
                // TimeRem / 600 is 0 below ten minutes, so the minutes get a leading zero: TimeRem
                // 125 gives "02:05", and 725 gives "12:05".
                if (TimeRem / 600 == 0) {
                    tim.append("0").append(TimeRem / 60);
                } else {
                    tim.append(TimeRem / 60);
                }

                tim.append(":");

                if (TimeRem % 60 / 10 == 0) {
                    tim.append("0").append(TimeRem % 60);
                } else {
                    tim.append(TimeRem % 60);
                }
                tim.append(" min   ");
                tim.append("Question: ").append(mld.presentQuestionNumber + 1).append("/").append(mld.totalQuestions);

                mld.Tic.setText(tim.toString());

                TotalSec = 0;
            }

            if (mld.Tic != null && mld.Tic.shouldTickerStart()) {
                mld.Tic.startTicker(50, true);
            }

            // Wait while the test is paused
            while (mld.paused) {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException ie) {
                }
            }

            try {
                Thread.sleep(1000);
            } catch (InterruptedException ie) {
            }

        }
        // Only a run that reached the limit, not one stopped through deleteTimer, marks the time
        // as over and shows the result form.
        if (!mld.deleteTimer) {
            mld.TimeOver = true;
            mld.initResForm();        // Time Over Form
        }
    }
}
