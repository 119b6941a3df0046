/*
 * Drives the midlet end to end in a headless emulator: each test starts it, takes the first screen
 * as the size form, then calls the forms' command handlers directly and waits for the next screen,
 * checking titles, field labels, alerts and solution text. The screenAfter helper is the shared
 * wait and reads the midlet's static instance field and its Display. Setup runs before every test,
 * and teardown quits the midlet if it is still running.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

public class SlauMidletTest {

	private SizeForm sizeForm;

	@Before
	public void start() throws InterruptedException {
		Headless.main(new String[] {"--usesystemclassloader", "slauMidlet"});
		// Passing null accepts any screen at all, so this returns the first screen the midlet
		// shows.
		sizeForm = (SizeForm) screenAfter(null);
	}

	@After
	public void end() {
		// The exit tests already leave instance null, so quit is skipped for them.
		if (slauMidlet.instance != null) {
			slauMidlet.quit();
		}
	}

	/**
	 * Polls up to 100 times at 50 ms, about five seconds, for a current screen that is not the
	 * same object as shown. A missing midlet or a null screen keeps it waiting, and going back to
	 * an earlier screen still counts as a change.
	 */
	private static Displayable screenAfter(Displayable shown) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			slauMidlet midlet = slauMidlet.instance;
			Displayable current = (midlet == null) ? null : Display.getDisplay(midlet).getCurrent();
			if ((current != null) && (current != shown)) {
				return current;
			}
			Thread.sleep(50);
		}
		// fail throws an AssertionError, so the return below only ends the method formally.
		fail("the screen stayed " + shown);
		return null;
	}

	@Test
	public void startShowsSizeForm() {
		assertEquals("СЛАУ | Метод Гаусса", sizeForm.getTitle());
		// The size field is item 1 and starts at "1".
		assertEquals("1", ((TextField) sizeForm.get(1)).getString());
	}

	@Test
	public void nFromOneToTenOpensCoefficientFields() throws InterruptedException {
		((TextField) sizeForm.get(1)).setString("2");
		// A new Command is handed straight to the form's handler rather than being pressed through
		// the emulator.
		sizeForm.commandAction(new Command("Далее", Command.OK, 1), sizeForm);
		Form coe = (Form) screenAfter(sizeForm);
		assertEquals("N = 2", coe.getTitle());
		// For N = 2 there are N*N coefficient fields row by row, then N right-hand fields, and the
		// first b label starts with a newline. The count adds one for item 0.
		String[] labels = {"a11 =", "a12 =", "a21 =", "a22 =", "\nb1 =", "b2 ="};
		assertEquals(1 + labels.length, coe.size());
		for (int i = 0; i < labels.length; i++) {
			assertEquals(labels[i], coe.get(i + 1).getLabel());
		}
	}

	@Test
	public void nOutsideOneToTenShowsWarning() throws InterruptedException {
		Displayable shown = sizeForm;
		// 0 and 11 fall outside one to ten, and the empty string is not a number. Chaining shown
		// makes each alert a new screen.
		String[] wrong = {"0", "11", ""};
		for (int i = 0; i < wrong.length; i++) {
			((TextField) sizeForm.get(1)).setString(wrong[i]);
			sizeForm.commandAction(new Command("Далее", Command.OK, 1), sizeForm);
			shown = screenAfter(shown);
			Alert alert = (Alert) shown;
			assertEquals("Ошибка!", alert.getTitle());
			assertSame(AlertType.WARNING, alert.getType());
		}
	}

	@Test
	public void solveSwapsRowsAndListsX() throws InterruptedException {
		((TextField) sizeForm.get(1)).setString("3");
		sizeForm.commandAction(new Command("Далее", Command.OK, 1), sizeForm);
		CoefficientForm coe = (CoefficientForm) screenAfter(sizeForm);
		// 2*x2 + x3 = 7, x1 + x2 + x3 = 6, 2*x1 - x2 + 3*x3 = 9: a11 is 0, so rows are swapped
		String[] entries = {"0", "2", "1", "1", "1", "1", "2", "-1", "3", "7", "6", "9"};
		for (int i = 0; i < entries.length; i++) {
			((TextField) coe.get(i + 1)).setString(entries[i]);
		}
		coe.commandAction(new Command("Далее", Command.OK, 1), coe);
		Form res = (Form) screenAfter(coe);
		assertEquals("Результаты :", res.getTitle());
		StringItem solution = (StringItem) res.get(0);
		// The label echoes the system as entered, so a zero coefficient stays and -1 prints as "+
		// -1.0".
		assertEquals("Для системы алгебраических уравнений :\n\n"
				+ "0.0 * x1 + 2.0 * x2 + 1.0 * x3 = 7.0\n\n"
				+ "1.0 * x1 + 1.0 * x2 + 1.0 * x3 = 6.0\n\n"
				+ "2.0 * x1 + -1.0 * x2 + 3.0 * x3 = 9.0\n\n", solution.getLabel());
		assertEquals("x1 = 1.0\nx2 = 2.0\nx3 = 3.0\n", solution.getText());
	}

	@Test
	public void singularMatrixShowsNoSolution() throws InterruptedException {
		((TextField) sizeForm.get(1)).setString("2");
		sizeForm.commandAction(new Command("Далее", Command.OK, 1), sizeForm);
		CoefficientForm coe = (CoefficientForm) screenAfter(sizeForm);
		// Row two is twice row one, so the determinant is zero. The message sits in item 1.
		String[] singular = {"1", "2", "2", "4", "3", "6"};
		for (int i = 0; i < singular.length; i++) {
			((TextField) coe.get(i + 1)).setString(singular[i]);
		}
		coe.commandAction(new Command("Далее", Command.OK, 1), coe);
		Form res = (Form) screenAfter(coe);
		assertEquals("РЕШЕНИЕ НЕ НАЙДЕНО...", ((StringItem) res.get(1)).getText());
	}

	@Test
	public void coefficientThatIsNoNumberShowsWarning() throws InterruptedException {
		// The size is left at 1, giving a single coefficient field and one right-hand field.
		sizeForm.commandAction(new Command("Далее", Command.OK, 1), sizeForm);
		CoefficientForm coe = (CoefficientForm) screenAfter(sizeForm);
		((TextField) coe.get(1)).setString("-");
		coe.commandAction(new Command("Далее", Command.OK, 1), coe);
		Alert alert = (Alert) screenAfter(coe);
		assertEquals("Ошибка!", alert.getTitle());
		assertSame(AlertType.WARNING, alert.getType());
	}

	@Test
	public void backFromCoefficientFormShowsSizeForm() throws InterruptedException {
		sizeForm.commandAction(new Command("Далее", Command.OK, 1), sizeForm);
		CoefficientForm coe = (CoefficientForm) screenAfter(sizeForm);
		coe.commandAction(new Command("Назад", Command.BACK, 1), coe);
		// The same size form object comes back, not a new one.
		assertSame(sizeForm, screenAfter(coe));
	}

	@Test
	public void backFromResultKeepsEntries() throws InterruptedException {
		sizeForm.commandAction(new Command("Далее", Command.OK, 1), sizeForm);
		CoefficientForm coe = (CoefficientForm) screenAfter(sizeForm);
		((TextField) coe.get(1)).setString("2");
		((TextField) coe.get(2)).setString("4");
		coe.commandAction(new Command("Далее", Command.OK, 1), coe);
		ResultForm res = (ResultForm) screenAfter(coe);
		// 2 * x1 = 4 gives x1 = 2.
		assertEquals("x1 = 2.0\n", ((StringItem) res.get(0)).getText());
		res.commandAction(new Command("Назад", Command.BACK, 1), res);
		// Back returns the same coefficient form with its entries kept, and solving again gives
		// the same answer.
		assertSame(coe, screenAfter(res));
		assertEquals("2", ((TextField) coe.get(1)).getString());
		assertEquals("4", ((TextField) coe.get(2)).getString());
		coe.commandAction(new Command("Далее", Command.OK, 1), coe);
		assertEquals("x1 = 2.0\n", ((StringItem) ((Form) screenAfter(coe)).get(0)).getText());
	}

	@Test
	public void exitFromSizeFormEndsMidlet() {
		slauMidlet midlet = slauMidlet.instance;
		sizeForm.commandAction(new Command("Выход", Command.EXIT, 1), sizeForm);
		assertNull(slauMidlet.instance);
		// The emulator's current midlet is no longer this one.
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
	}

	@Test
	public void exitFromResultFormEndsMidlet() throws InterruptedException {
		sizeForm.commandAction(new Command("Далее", Command.OK, 1), sizeForm);
		CoefficientForm coe = (CoefficientForm) screenAfter(sizeForm);
		// Solving at once, with the fields as they were created, still reaches a result form.
		coe.commandAction(new Command("Далее", Command.OK, 1), coe);
		ResultForm res = (ResultForm) screenAfter(coe);
		res.commandAction(new Command("Выход", Command.EXIT, 1), res);
		assertNull(slauMidlet.instance);
	}
}
