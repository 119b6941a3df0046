/*
 * Collects the N by N coefficients and right-hand values of a linear system into the shared
 * SizeForm.matrix and solves it by Gaussian elimination with row pivoting. On OK, commandAction
 * parses all fields, builds the system text, then calls solveSystem, which triangularizes matrix
 * in place and back-substitutes into SizeForm.x before ResultForm is shown.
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

public class CoefficientForm extends Form implements CommandListener {
	
	/**
	 * Sized from SizeForm.n when the form is built; row 0 and column 0 stay unused, columns 1..n
	 * hold the a fields and column n+1 holds each row's b field.
	 */
	private TextField[][] coefficientFields = new TextField[SizeForm.n+1][SizeForm.n+2];
	private Displayable prev;
	
	public CoefficientForm(Displayable p) {							//иницилизация
		super("N = " + SizeForm.n );
		prev = p;
		StringItem hint = new StringItem("", "Введите коэффициенты:\n");
		hint.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		append(hint);
		for (int i = 1; i <= SizeForm.n; i++) {
			for (int j = 1; j <= SizeForm.n; j++) {
				coefficientFields[i][j] = new TextField("a" + i + j + " =", "0", 10, TextField.DECIMAL);
				append(coefficientFields[i][j]);
			}
		}
		for (int i = 1; i <= SizeForm.n; i++) {
			if (i == 1) { 
				coefficientFields[i][SizeForm.n+1] = new TextField("\nb" + i + " =", "0", 10, TextField.DECIMAL);
			}
			else {
				coefficientFields[i][SizeForm.n+1] = new TextField("b" + i + " =", "0", 10, TextField.DECIMAL);	
			}
			append(coefficientFields[i][SizeForm.n+1]);
		}
		setCommandListener(this);
		addCommand(new Command("Назад",Command.BACK,1));
		addCommand(new Command("Далее",Command.OK,1));
	}
	
	public void commandAction(Command c, Displayable d) {
		if (c.getCommandType() == Command.BACK) {
			Display.getDisplay(slauMidlet.instance).setCurrent(prev);
		}
		else if (c.getCommandType() == Command.OK) {
			
			try {
				for (int i = 1; i <= SizeForm.n; i++) {
					for (int j = 1; j <= SizeForm.n; j++) {
						// A blank or non-numeric field throws here; rows parsed before it are
						// already stored in matrix, and the next successful OK overwrites them
						// all.
						SizeForm.matrix[i][j] = Float.parseFloat(coefficientFields[i][j].getString());
					}
				}
				for (int i = 1; i <= SizeForm.n; i++) {
					SizeForm.matrix[i][SizeForm.n+1] = Float.parseFloat(coefficientFields[i][SizeForm.n+1].getString());
				}
			}
			catch (NumberFormatException e) {
				Alert a = new Alert("Ошибка!","Коэффициенты должны быть числами.\n\nПовторите ввод.", null, AlertType.WARNING);
				Display.getDisplay(slauMidlet.instance).setCurrent(a);
				return;
			}
			
			// Built before solveSystem runs, because solving overwrites matrix with its triangular
			// form.
			SizeForm.systemText = "Для системы алгебраических уравнений :\n\n";
			for (int i = 1; i <= SizeForm.n; i++) {	
				for (int j = 1; j <= SizeForm.n; j++) {
					if (j != SizeForm.n) {
						SizeForm.systemText += (SizeForm.matrix[i][j] + " * x" + j + " + ");
					}
					else {
						SizeForm.systemText += (SizeForm.matrix[i][j] + " * x" + j + " = " + SizeForm.matrix[i][j+1] + "\n\n");
					}
				}
			}
			
			ResultForm res = new ResultForm(solveSystem(), this);
			Display.getDisplay(slauMidlet.instance).setCurrent(res);
		
		}
	}
	
	private boolean solveSystem() {
		boolean solution = true;
		
		for(int i = 1; i <= SizeForm.n; i++) {
			int k = i;
			// k ends at the row, from i down, with the largest absolute value in column i. Example
			// rows [1 2 | 5] and [3 4 | 6]: k becomes 2, the rows swap, row 2 becomes [0 2/3 | 3],
			// and back substitution gives x2 = 4.5 and x1 = (6 - 4*4.5)/3 = -4.
			float max = Math.abs(SizeForm.matrix[i][i]);
			for (int j = i + 1; j <= SizeForm.n; j++) {
				if (max < Math.abs(SizeForm.matrix[j][i])) {
					max = Math.abs(SizeForm.matrix[j][i]);
					k = j; 
				}
			}
		
			// A zero maximum means every remaining entry in column i is zero, so elimination stops
			// and the result is reported as unsolved.
			if (Math.abs(max) > 0) {
				for (int j = i; j <= SizeForm.n+1; j++) {
					float temp = SizeForm.matrix[i][j];
					SizeForm.matrix[i][j] = SizeForm.matrix[k][j]; 
					SizeForm.matrix[k][j] = temp;
				}
				for (k = i+1; k <= SizeForm.n; k++) {
					float temp = SizeForm.matrix[k][i]/SizeForm.matrix[i][i];
					SizeForm.matrix[k][i] = 0;
					for (int j = i+1; j <= SizeForm.n+1; j++) {
						SizeForm.matrix[k][j] = SizeForm.matrix[k][j] - temp * SizeForm.matrix[i][j]; 		
					}
				}
			}	
			else {
				solution = false;
				break;
			}
		}
		
		if (solution) {
			// Runs from the last row up, so each x[j] with j > k is already known before x[k] is
			// divided by its pivot.
			for (int k = SizeForm.n; k >= 1; k--) {
				SizeForm.x[k] = SizeForm.matrix[k][SizeForm.n+1];
				for (int j = k + 1; j <= SizeForm.n; j++) {
					SizeForm.x[k] = SizeForm.x[k] - (SizeForm.matrix[k][j]*SizeForm.x[j]);
				}
				SizeForm.x[k] = SizeForm.x[k] / SizeForm.matrix[k][k];
			}
		}
		
		return solution;
	}
	
}
