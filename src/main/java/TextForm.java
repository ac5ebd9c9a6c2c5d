import com.sun.lwuit.Display;
import com.sun.lwuit.Font;
import com.sun.lwuit.Form;
import com.sun.lwuit.Graphics;

/**
 * Class TextForm implements a form interface for text display.
 *
 */
public class TextForm extends Form {

    /**
     * The drawing area and cursor variables.
     */
    int height, width, curX, curY, curLineWidth;
    /**
     * The font variable.
     */
    Font font;
    /**
     * The start string.
     */
    int startString, lastString;
    /**
     * The string variables.
     */
    String textDetail[];
    int lineHeight, lineSpace, subtractX, subtractY;
    boolean firstTime = true, stringLeft = false, lastStringLeft, startStringLeft;

    /**
     * Constructs a new TextForm.
     *
     * @param s Parameter that stores the title of the form to display.
     * @param text Parameter that stores the text to display.
     */
    public TextForm(String s, String[] text) {
        super(s);
        textDetail = text;
    }

    /**
     * Displays the content of the array on the form.
     *
     * @param g Parameter that paints the content of the array on the form.
     */
    public void paint(Graphics g) {
        super.paint(g);
        if (firstTime) {
            font = g.getFont();
            firstTime = false;
            stringLeft = false;
            lastStringLeft = false;
            lineHeight = font.getHeight();
            lineSpace = lineHeight / 3;
            width = getWidth() - 10;
            // The usable height excludes the soft-button bar and a further getHeight()/lineHeight
            // pixels. For example, a 320 px form with 16 px lines loses 20 px more.
            height = getHeight() - getSoftButton(0).getParent().getHeight() - getHeight() / lineHeight;
            curX = 0;
            curY = 0;
            subtractX = 5;
            // Starts at minus the title height, so text begins just below the title. Scrolling up
            // stops at this value.
            subtractY = -getTitleComponent().getHeight();
            lastString = 0;
        }
        curX = subtractX;
        curY = 0 - subtractY;
        startStringLeft = true;
        for (int i = 0; i < textDetail.length; i++) {
            // An entry of exactly "\n" adds only a third of a line of space and draws nothing.
            if (textDetail[i].equals("\n")) {
                curY += lineSpace;
            } else {
                // The first entry is drawn as a red heading in the default font. Later entries are
                // green italic.
                if (i == 0) {
                    g.setFont(Font.getDefaultFont());
                    g.setColor(0xFF0000);
                } else if (i > 0) {
                    g.setFont(Font.createSystemFont(Font.FACE_SYSTEM, Font.STYLE_ITALIC, Font.SIZE_MEDIUM));
                    g.setColor(0x006600);
                }
                drawText(g, textDetail[i], i);
                // Stops at the first entry that overflowed the visible height. Scrolling down is
                // allowed only while this flag is set.
                if (stringLeft) {
                    break;
                }
            }
        }
    }

    /**
     * Scrolls the text up or down.
     *
     * @param keyCode Indicates the identifier of the key pressed.
     */
    public void keyPressed(int keyCode) {
        int gameCode = Display.getInstance().getGameAction(keyCode);
        if (gameCode == Display.GAME_DOWN) {

            if (stringLeft) {
                // Scrolling down shifts all text up by one line. The starting Y grows with
                // subtractY.
                subtractY += lineHeight;
            }
        } else if (gameCode == Display.GAME_UP) {
            if (subtractY != -getTitleComponent().getHeight()) {
                subtractY -= lineHeight;
            }
        }
        repaint();
    }

    /**
     * Scrolls the text up or down.
     *
     * @param keyCode Indicates the identifier of the key pressed.
     */
    public void keyRepeated(int keyCode) {
        int gameCode = Display.getInstance().getGameAction(keyCode);
        if (gameCode == Display.GAME_DOWN) {
            if (stringLeft) {
                subtractY += lineHeight;
            }
        } else if (gameCode == Display.GAME_UP) {
            if (subtractY != -getTitleComponent().getHeight()) {
                subtractY -= lineHeight;
            }
        }
        repaint();
    }

    /**
     * Word-wraps str into lines of at most width pixels, starting at curY. It sets stringLeft when
     * the text runs past the bottom. Lines above the title are measured but not drawn.
     */
    private void drawText(Graphics g, String str, int j) {
        int charWidth = 0, curStringWidth = 0, lineStart = 0, lineEnd = 0, x = 0;
        int k = 0;
        // Widths are measured with the font set for this entry.
        font = g.getFont();
        char chars[] = str.toCharArray();
        int showStringLength = str.length();
        int totalStringWidth = font.charsWidth(chars, 0, showStringLength);
        boolean end, widthWord, drawTextReach = false;
        lastStringLeft = false;
        while (curStringWidth < totalStringWidth) {
            if (curY < height) {
                stringLeft = false;
                end = false;
                widthWord = false;
                x = 0;
                curLineWidth = width;
                while (x < curLineWidth && k < showStringLength) {

                    // At each space, the next word is measured ahead, from this space to the next
                    // space or the end. The line breaks before a word that would pass the line
                    // width.
                    if (chars[k] == ' ') {
                        int widthWithWord = x;
                        int chk = k;

                        do {
                            // A word at the end of the string sets end and is not measured, so the
                            // last word is never moved to a new line.
                            if (chk >= showStringLength - 1) {
                                end = true;
                                break;
                            }
                            widthWithWord += font.charWidth(chars[chk]);
                            if (chars[++chk] == ' ') {
                                break;
                            }
                        } while (true);
                        if (widthWithWord > curLineWidth) {
                            widthWord = true;
                            break;
                        }
                    }
                    charWidth = font.charWidth(chars[k]);
                    x += charWidth;
                    k++;
                    lineEnd = k;
                }

                if (curY >= getTitleComponent().getHeight()) {
                    // Lines scrolled above the title are skipped, but they still advance curY.
                    g.drawString(str.substring(lineStart, lineEnd), curX, curY);
                }
                if (curY == getTitleComponent().getHeight()) {
                    startString = j;
                }
                drawTextReach = true;
                lastString = j;
                curY += lineHeight;
                curX = subtractX;
                if (curY >= height) {
                    stringLeft = true;
                    if (drawTextReach) {
                        lastStringLeft = true;
                    }
                    break;
                }
                stringLeft = false;
                if (k >= showStringLength) {
                    break;
                }
                // A space where the line broke is skipped, so the next line does not begin with it.
                lineStart = chars[k] == ' ' ? lineEnd + 1 : lineEnd;
                curStringWidth += x;
            } else {
                stringLeft = true;
                if (drawTextReach) {
                    lastStringLeft = true;
                }
                break;
            }
        }
    }
}
