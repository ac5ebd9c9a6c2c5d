/*
 * Runs a quiz application: a tree of list menus, text screens read from resource files, timed
 * multiple-choice tests, and two record stores, one for finished scores and one for unfinished
 * tests. Each form opened from another is entered in backTo with its parent, and the last branch
 * of actionPerformed removes that entry to go back. The fields for a running test are filled by
 * startTest and shared with the timer thread and the question form. showQuestion draws the current
 * question, the goto methods step through the questions, and initResForm scores the test and
 * stores the result. Records are flat int arrays that addRecord writes and readRows reads back.
 */
import com.sun.lwuit.Command;
import com.sun.lwuit.Display;
import com.sun.lwuit.Form;
import com.sun.lwuit.Label;
import com.sun.lwuit.List;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Hashtable;
import java.util.Vector;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/** The MLearn MIDlet: menus, timed tests, and record stores "scores" and "saved". */
public class MLearnDemo extends MIDlet implements ActionListener {

    Form mainForm, qsetForm, cbiMainForm, brmForm, myScoreForm, loadForm;
    /**
     * Each list is built again whenever its form is, and the select method for each menu receives
     * the index of the entry chosen in that menu.
     */
    MyList mainFormList, qsetFormList, cbiMainFormList, brmFormList, myScoreFormList, loadFormList;
    /** Seconds used by the running test, counted by MLearnDemoTimer. */
    int Time;
    /**
     * deleteTimer is set when a test ends, is saved or the MIDlet is destroyed, and startTest
     * clears it. Code here only reads TimeOver, in initResForm. paused is set by Pause and cleared
     * by Back or Resume.
     */
    boolean deleteTimer, TimeOver, paused;
    /**
     * presentQuestionNumber is a 0-based index into both questions and answers, and totalQuestions
     * is questions.size().
     */
    int presentQuestionNumber, totalQuestions;
    /** The timer line at the top of the question shown. */
    Label Tic;
    /**
     * These commands are shared by all forms. actionPerformed tells them apart by identity, so it
     * only recognises these exact instances.
     */
    private final Command exitCmd = new Command("Exit"), backCmd = new Command("Back"),
            pauseCmd = new Command("Pause"), resumeCmd = new Command("Resume"), saveCmd = new Command("Save");
    /** The form that Back or Resume on a form goes to. */
    private final Hashtable backTo = new Hashtable();
    /** The set names, and the indexes of the free sets as Integers. */
    private final Vector setNames = new Vector(), freeSets = new Vector();
    /** The running test: set, questions (text, four options, correct number), answers (-1: none). */
    private int set;
    /**
     * Each element is a String[6]. Its index 5 holds the correct option counted from 1, while
     * answers hold list indexes counted from 0.
     */
    private Vector questions;
    private int answers[];
    /**
     * The option list of the question shown. Only events from this instance are recorded, so lists
     * from earlier question forms are ignored.
     */
    private List optionList;
    /**
     * The thread started by the last startTest, which the next startTest joins.
     */
    private Thread timer;
    /** The records shown by myScoreForm or loadForm, and their record ids. */
    private Vector rows, rowIds;

    public void startApp() {
        // startApp runs again when the MIDlet resumes from a pause. Returning here keeps the forms
        // and test state instead of initialising Display a second time.
        if (mainForm != null) {
            return;
        }
        Display.init(this);
        Vector sets = readLines("/sets.txt");
        for (int i = 0; i < sets.size(); i++) {
            String s = (String) sets.elementAt(i);
            if (s.startsWith("free ")) {
                freeSets.addElement(new Integer(i));
            }
            setNames.addElement(s.substring(5));
        }
        // The order of these entries fixes the indexes that mainFormSelect tests.
        mainFormList = new MyList(this, new String[]{"Question Sets", "Load", "My Score", "Help", "About", "Disclaimer"});
        mainForm = menu("MLearn", mainFormList, null);
        mainForm.show();
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        deleteTimer = true;
    }

    public void actionPerformed(ActionEvent ae) {
        Object src = ae.getSource();
        if (src == optionList) {
            // Firing an option records its index (0 to 3) for the question shown. It does not move
            // to another question.
            answers[presentQuestionNumber] = optionList.getSelectedIndex();
        } else if (src == exitCmd) {
            destroyApp(true);
            notifyDestroyed();
        } else if (src == pauseCmd) {
            paused = true;
            // The pause form is registered with the question form as its parent, so Resume shows
            // that same question form again.
            text("Pause", new String[]{"Test paused"}, resumeCmd, Display.getInstance().getCurrent());
        } else if (src == saveCmd) {
            // Saved layout is {set, question index, seconds used, answers...}, of length
            // totalQuestions + 3. For example, three questions, at question 1 after 100 s, with
            // the first answered 1, gives {0, 1, 100, 1, -1, -1}.
            deleteTimer = true;
            int r[] = new int[totalQuestions + 3];
            r[0] = set;
            r[1] = presentQuestionNumber;
            r[2] = Time;
            System.arraycopy(answers, 0, r, 3, totalQuestions);
            addRecord("saved", r);
            mainForm.show();
        } else {
            // Back, or Resume from the pause form
            paused = false;
            ((Form) backTo.remove(Display.getInstance().getCurrent())).show();
        }
    }

    public void mainFormSelect(int i) {
        // Any index above 4 falls through to the disclaimer.
        if (i == 0) {
            initQsetForm();
        } else if (i == 1) {
            initMainLoadForm();
        } else if (i == 2) {
            initMainMyScoreForm();
        } else if (i == 3) {
            help();
        } else if (i == 4) {
            about();
        } else {
            initMainDisclaimer();
        }
    }

    public void help() {
        text("Help", "/help.txt", mainForm);
    }

    public void about() {
        text("About", "/about.txt", mainForm);
    }

    public void initMainDisclaimer() {
        text("Disclaimer", "/disclaimer.txt", mainForm);
    }

    public void initQsetForm() {
        String names[] = new String[setNames.size()];
        setNames.copyInto(names);
        qsetFormList = new MyList(this, names);
        qsetFormList.setListCellRenderer(new MyRendererQset(freeSets));
        qsetForm = menu("Question Sets", qsetFormList, mainForm);
        qsetForm.show();
    }

    public void qsetFormSelect(int i) {
        String name = (String) setNames.elementAt(i);
        // A paid set only shows a message whose Back returns to qsetForm. A free set's index is
        // kept in set for cbiMainFormSelect.
        if (!freeSets.contains(new Integer(i))) {
            text("Question Sets", new String[]{name, "This is a paid question set."}, backCmd, qsetForm);
            return;
        }
        set = i;
        cbiMainFormList = new MyList(this, new String[]{"Start Test", "Study Material"});
        cbiMainForm = menu(name, cbiMainFormList, qsetForm);
        cbiMainForm.show();
    }

    public void cbiMainFormSelect(int i) {
        if (i == 0) {
            // A new test starts at question 0 with no seconds used and no answers.
            startTest(set, 0, 0, null);
        } else {
            brmFormList = new MyList(this, new String[]{"Word List", "Formula", "Tips"});
            brmForm = menu("Study Material", brmFormList, cbiMainForm);
            brmForm.show();
        }
    }

    public void brmFormSelect(int i) {
        if (i == 0) {
            initWordListForm();
        } else if (i == 1) {
            initFormulaForm();
        } else {
            initTipsForm();
        }
    }

    public void initWordListForm() {
        text("Word List", "/wordlist.txt", brmForm);
    }

    public void initFormulaForm() {
        text("Formula", "/formula.txt", brmForm);
    }

    public void initTipsForm() {
        text("Tips", "/tips.txt", brmForm);
    }

    /** Starts set s at question q with t seconds used and the answers a (null for a new test). */
    private void startTest(int s, int q, int t, int a[]) {
        Vector lines = readLines("/set" + s + ".txt");
        questions = new Vector();
        String question[] = new String[6];
        int k = 0;
        // Non-empty lines are grouped in sixes, in order, and blank lines may appear anywhere
        // between them. A trailing group of fewer than six is dropped: 13 non-empty lines give 2
        // questions.
        for (int i = 0; i < lines.size(); i++) {
            if (((String) lines.elementAt(i)).length() > 0) {
                question[k++] = (String) lines.elementAt(i);
            }
            if (k == 6) {
                questions.addElement(question);
                question = new String[6];
                k = 0;
            }
        }
        totalQuestions = questions.size();
        // A new test marks every answer -1. A loaded test passes its saved array, which is used as
        // it is.
        if (a == null) {
            a = new int[totalQuestions];
            for (int i = 0; i < totalQuestions; i++) {
                a[i] = -1;
            }
        }
        // The last timer has been told to stop; wait for it so that it cannot count on.
        try {
            if (timer != null) {
                timer.join();
            }
        } catch (InterruptedException ie) {
        }
        // deleteTimer is cleared only after the join has returned and before the new timer is
        // created.
        set = s;
        answers = a;
        presentQuestionNumber = q;
        Time = t;
        deleteTimer = false;
        showQuestion();
        // The limit is 60 seconds per question, so 3 questions give 180. The test sets Time to 179
        // to run into it.
        timer = new MLearnDemoTimer(this, totalQuestions * 60);
        timer.start();
    }

    private void showQuestion() {
        // Tic and optionList are replaced on every call, so they always belong to the form just
        // shown.
        String q[] = (String[]) questions.elementAt(presentQuestionNumber);
        TestForm form = new TestForm(this, (String) setNames.elementAt(set));
        Tic = new Label();
        form.addComponent(Tic);
        form.addComponent(new Label(q[0]));
        optionList = new List(new String[]{q[1], q[2], q[3], q[4]});
        optionList.setListCellRenderer(new MyRenderer());
        optionList.addActionListener(this);
        // For an unanswered question the list keeps its default selection, and nothing is recorded
        // until an option is fired.
        if (answers[presentQuestionNumber] >= 0) {
            optionList.setSelectedIndex(answers[presentQuestionNumber]);
        }
        form.addComponent(optionList);
        form.addCommand(pauseCmd);
        form.addCommand(saveCmd);
        form.setCommandListener(this);
        form.show();
    }

    public void gotoNextQuestion() {
        // Past the last question the timer is told to stop and the result is shown. Before the
        // first question, gotoPreviousQuestion does nothing.
        if (presentQuestionNumber + 1 < totalQuestions) {
            presentQuestionNumber++;
            showQuestion();
        } else {
            deleteTimer = true;
            initResForm();
        }
    }

    public void gotoPreviousQuestion() {
        if (presentQuestionNumber > 0) {
            presentQuestionNumber--;
            showQuestion();
        }
    }

    /** Shows the result of the test and stores its score: set, correct, total and seconds used. */
    public void initResForm() {
        int correct = 0;
        for (int i = 0; i < totalQuestions; i++) {
            // An unanswered question gives -1 + 1 = 0, which never matches an option number.
            // Answer index 1 with a stored "2" counts as correct.
            if (answers[i] + 1 == Integer.parseInt(((String[]) questions.elementAt(i))[5])) {
                correct++;
            }
        }
        // Score layout is {set, correct, total, seconds}, which myScoreFormSelect reads back.
        addRecord("scores", new int[]{set, correct, totalQuestions, Time});
        String name = (String) setNames.elementAt(set), score = "Score: " + correct + "/" + totalQuestions;
        text("Result", TimeOver ? new String[]{name, "Time over", score} : new String[]{name, score}, backCmd, mainForm);
    }

    public void initMainMyScoreForm() {
        myScoreFormList = new MyList(this, readRows("scores", false));
        myScoreForm = menu("My Score", myScoreFormList, mainForm);
        myScoreForm.show();
    }

    public void myScoreFormSelect(int i) {
        // An index past the rows, such as the test's key 9, is ignored.
        if (i >= rows.size()) {
            return;
        }
        int r[] = (int[]) rows.elementAt(i);
        // Percentage uses integer division: 2 * 100 / 3 gives 66. 125 seconds shows as "2 min 5
        // s".
        text("My Score", new String[]{(String) setNames.elementAt(r[0]), "Score: " + r[1] + "/" + r[2],
            "Percentage: " + r[1] * 100 / r[2] + "%", "Time used: " + r[3] / 60 + " min " + r[3] % 60 + " s"},
                backCmd, myScoreForm);
    }

    public void initMainLoadForm() {
        loadFormList = new MyList(this, readRows("saved", true));
        loadForm = menu("Load", loadFormList, mainForm);
        loadForm.show();
    }

    /** Goes on with saved test i and removes it from the store. */
    public void loadFormSelect(int i) {
        if (i >= rows.size()) {
            return;
        }
        int r[] = (int[]) rows.elementAt(i);
        // The saved record is deleted before the test resumes, so saving again does not leave a
        // duplicate. A failure here is ignored and the test still starts.
        try {
            RecordStore rs = RecordStore.openRecordStore("saved", true);
            rs.deleteRecord(((Integer) rowIds.elementAt(i)).intValue());
            rs.closeRecordStore();
        } catch (Exception e) {
        }
        // The answers are every int after the three header values.
        int a[] = new int[r.length - 3];
        System.arraycopy(r, 3, a, 0, a.length);
        startTest(r[0], r[1], r[2], a);
    }

    private Form menu(String title, MyList list, Form back) {
        Form f = new Form(title);
        f.addComponent(list);
        // Only a form without a parent, the main menu, gets Exit instead of Back.
        f.addCommand(back == null ? exitCmd : backCmd);
        f.setCommandListener(this);
        if (back != null) {
            backTo.put(f, back);
        }
        return f;
    }

    private void text(String title, String lines[], Command cmd, Form back) {
        TextForm f = new TextForm(title, lines);
        f.addCommand(cmd);
        f.setCommandListener(this);
        // Every text form is registered, including the pause form with its Resume command.
        backTo.put(f, back);
        f.show();
    }

    /** Shows the text resource name: its first line is the heading, a blank line a gap. */
    private void text(String title, String name, Form back) {
        Vector v = readLines(name);
        String lines[] = new String[v.size()];
        for (int i = 0; i < lines.length; i++) {
            lines[i] = ((String) v.elementAt(i)).length() == 0 ? "\n" : (String) v.elementAt(i);
        }
        text(title, lines, backCmd, back);
    }

    private Vector readLines(String name) {
        Vector v = new Vector();
        try {
            // A missing resource makes InputStreamReader throw, and the swallowed exception leaves
            // an empty Vector. Text after the last '\n' is never added, and '\r' is dropped so
            // CRLF files read the same.
            Reader in = new InputStreamReader(getClass().getResourceAsStream(name), "UTF-8");
            StringBuffer line = new StringBuffer();
            for (int c = in.read(); c != -1; c = in.read()) {
                if (c == '\n') {
                    v.addElement(line.toString());
                    line.setLength(0);
                } else if (c != '\r') {
                    line.append((char) c);
                }
            }
            in.close();
        } catch (Exception e) {
        }
        return v;
    }

    /** Reads store into rows and rowIds; a line each: set name and score, or question reached. */
    private String[] readRows(String store, boolean saved) {
        rows = new Vector();
        rowIds = new Vector();
        try {
            RecordStore rs = RecordStore.openRecordStore(store, true);
            // Records are read in the enumeration's own order. rows and rowIds stay index-aligned
            // with the list built below, which the select methods rely on.
            for (RecordEnumeration e = rs.enumerateRecords(null, null, false); e.hasNextElement();) {
                int id = e.nextRecordId();
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(rs.getRecord(id)));
                // Each int takes four bytes as written by addRecord, so a 16-byte score record
                // gives 4 ints.
                int r[] = new int[rs.getRecordSize(id) / 4];
                for (int i = 0; i < r.length; i++) {
                    r[i] = in.readInt();
                }
                rows.addElement(r);
                rowIds.addElement(new Integer(id));
            }
            rs.closeRecordStore();
        } catch (Exception e) {
        }
        String lines[] = new String[rows.size()];
        for (int i = 0; i < lines.length; i++) {
            int r[] = (int[]) rows.elementAt(i);
            // Saved rows show the question reached counted from 1, so {0, 1, 100, ...} with three
            // answers reads "Question 2/3". Score rows show correct/total.
            lines[i] = setNames.elementAt(r[0]) + (saved ? " Question " + (r[1] + 1) + "/" + (r.length - 3)
                    : " " + r[1] + "/" + r[2]);
        }
        return lines;
    }

    private void addRecord(String store, int r[]) {
        try {
            // writeInt puts each value as four big-endian bytes. Any failure is swallowed and
            // nothing is stored.
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(b);
            for (int i = 0; i < r.length; i++) {
                out.writeInt(r[i]);
            }
            RecordStore rs = RecordStore.openRecordStore(store, true);
            rs.addRecord(b.toByteArray(), 0, b.size());
            rs.closeRecordStore();
        } catch (Exception e) {
        }
    }
}
