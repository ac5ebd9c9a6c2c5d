/**
 * Raises testForm.time to 50 with a 5 ms sleep per step, at least 250 ms in all, and then resets
 * it to 0; deleteTimer ends this early.
 */
final class TestFormTimer extends Thread {

    private final TestForm testForm;

    TestFormTimer(TestForm testForm) {
        this.testForm = testForm;
    }

    public void run() {
        while (testForm.time < 50 && !testForm.deleteTimer) {
            testForm.time++;

            if (!testForm.deleteTimer) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException ie) {
                }
            } else {
                testForm.deleteTimer = true;
                break;
            }
        }
        testForm.time = 0;
    }
}
