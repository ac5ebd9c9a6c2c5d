/*
 * Extends the list's own key handling with an action chosen by comparing the form on screen with
 * the forms held by mld. Key code -5 acts on the row now selected. On the main and brm forms,
 * fixed key codes from 49 upward open particular screens. On the qset, myScore, cbiMain and load
 * forms, the key code is turned into a row index, so a single key picks a row directly. mld must
 * be set, because every key press reads its fields.
 */
import com.sun.lwuit.Display;
import com.sun.lwuit.Form;
import com.sun.lwuit.List;

public class MyList extends List {

    MLearnDemo mld;

    public MyList(MLearnDemo mld) {
        super();
        this.mld = mld;
    }

    public MyList(MLearnDemo mld, String strArray[]) {
        super(strArray);
        this.mld = mld;
    }

    public void keyPressed(int i) {
        // The list's own handling runs before the form-specific action below.
        super.keyPressed(i);
        Form curForm = Display.getInstance().getCurrent();
        if (curForm == mld.mainForm) {
            switch (i) {
                case -5:
                    mld.mainFormSelect(mld.mainFormList.getSelectedIndex());
                    break;
                case 49:
                    mld.initQsetForm();
                    break;
                case 50:
                    mld.initMainLoadForm();
                    break;
                case 51:
                    mld.initMainMyScoreForm();
                    break;
                case 52:
                    mld.help();
                    break;
                case 53:
                    mld.about();
                    break;
                case 54:
                    mld.initMainDisclaimer();
                    break;
                default:
                    break;
            }

        }
        if (curForm == mld.brmForm) {
            switch (i) {
                case -5: {
                    mld.brmFormSelect(mld.brmFormList.getSelectedIndex());
                    break;
                }
                case 49: {
                    mld.initWordListForm();
                    break;
                }
                case 50: {
                    mld.initFormulaForm();
                    break;
                }
                case 51: {
                    mld.initTipsForm();
                    break;
                }
            }
        } else if (curForm == mld.qsetForm) {
            if (i == -5) {
                mld.qsetFormSelect(mld.qsetFormList.getSelectedIndex());
            } else {
                // Key code 49 maps to row 0 and 51 to row 2. The bounds check ignores codes below
                // 49 and codes past the last row; with four rows, 53 gives 4 and is ignored.
                int j = i - 49;
                if (j < mld.qsetFormList.size() && j > -1) {
                    mld.qsetFormSelect(j);
                }
            }
        } else if (curForm == mld.myScoreForm) {
            if (i == -5) {
                mld.myScoreFormSelect(mld.myScoreFormList.getSelectedIndex());
            } else {
                int j = i - 49;
                if (j < mld.myScoreFormList.size() && j > -1) {
                    mld.myScoreFormSelect(j);
                }
            }
        } else if (curForm == mld.cbiMainForm) {
            if (i == -5) {
                mld.cbiMainFormSelect(mld.cbiMainFormList.getSelectedIndex());
            } else {
                int j = i - 49;
                if (j < mld.cbiMainFormList.size() && j > -1) {
                    mld.cbiMainFormSelect(j);
                }
            }
        } else if (curForm == mld.loadForm) {
            if (i == -5) {
                mld.loadFormSelect(mld.loadFormList.getSelectedIndex());
            } else {
                int j = i - 49;
                if (j < mld.loadFormList.size() && j > -1) {
                    mld.loadFormSelect(j);
                }
            }
        }
    }
}
