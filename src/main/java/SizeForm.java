/*
 * First screen: it describes the system, reads N and, if N is between 1 and 10, opens
 * CoefficientForm for that size. Its public static fields are the state shared by all screens: n,
 * the augmented matrix, the solution vector x and the system text.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

public class SizeForm extends Form implements CommandListener {

	/**
	 * Sized 11 by 12 so that 1-based rows up to 10 and the b column at n+1 = 11 fit; x likewise
	 * covers indices 1..10.
	 */
	public static float matrix[][] = new float[11][12];
	public static int n;
	public static String systemText;
	private TextField nField;
	public static float x[] = new float[11];

	public SizeForm() {									//иницилизация


		super("СЛАУ | Метод Гаусса");

		StringItem head = new StringItem("Система линейных уравнений имеет вид :", "a11*X1 + a12*X2 + ... + a1N*xN = b1\n...\naN1*X1 + aN2*X2 + ... + aNN*xN = bN\n\nили матрицы Ax = b, где A - матрица N*N, x - вектор N*1, b - вектор N*1");
		head.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		append(head);
		// Two characters are enough for the largest allowed N of 10.
		nField = new TextField("\nВведите число N :", "1", 2, TextField.DECIMAL);		
		append(nField);
		setCommandListener(this);
		addCommand(new Command("Выход",Command.EXIT,1));
		addCommand(new Command("Далее",Command.OK,1));

	}
	public void commandAction(Command c, Displayable d) {
		if (c.getCommandType() == Command.EXIT) {
			slauMidlet.quit();
		}
		else if (c.getCommandType() == Command.OK) {
			try {
				n = Integer.parseInt(nField.getString());
			}
			catch (NumberFormatException e) {
				// Zero is out of range, so unparsable input gets the same alert as a number
				// outside 1..10.
				n = 0;
			}
			if ((n < 1) || (n > 10)) {
				Alert a = new Alert("Ошибка!","Число N должно быть в пределах от 1 до 10.\n\nПовторите ввод.", null, AlertType.WARNING);
				Display.getDisplay(slauMidlet.instance).setCurrent(a);
			}
			else {
				CoefficientForm coe = new CoefficientForm (this);
				Display.getDisplay(slauMidlet.instance).setCurrent(coe);
			}
		}
	}
}
