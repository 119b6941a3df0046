/*
 * Shows the outcome of the solve: when solved is true, it lists SizeForm.x[1..n] under the
 * recorded system text; otherwise it shows the system text with a near-singular warning. Back
 * returns to the coefficient form passed in, whose fields still hold the entered values, and Exit
 * ends the MIDlet.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

public class ResultForm extends Form implements CommandListener {

	private Displayable prev;

	public ResultForm(boolean solved, Displayable p) {					//иницилизация
		super("Результаты :");
		prev = p;							
		setCommandListener(this);
		addCommand(new Command("Выход",Command.EXIT,1));				
		addCommand(new Command("Назад",Command.BACK,1));	
		if (solved) {
			String str = "";
			for (int j = 1; j <= SizeForm.n; j++ ) {
				// SizeForm.x is filled by solveSystem before this form is built.
				str += "x" + j + " = " + SizeForm.x[j] + "\n";
			}
			StringItem solution = new StringItem(SizeForm.systemText, str);
			solution.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
			append(solution);
		}
		else {
			StringItem solution = new StringItem(SizeForm.systemText, "Матрица близка к вырожденой !");
			solution.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
			append(solution);
			StringItem error = new StringItem("", "РЕШЕНИЕ НЕ НАЙДЕНО...");
			error.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
			append(error);
		}
	}

	public void commandAction(Command c, Displayable d) {
		if (c.getCommandType() == Command.BACK) {
			Display.getDisplay(slauMidlet.instance).setCurrent(prev);
		}
		else if (c.getCommandType() == Command.EXIT) {
			slauMidlet.quit();
		}
	}
	
}
