/*
 * Runs MIDMain inside MicroEmulator's headless launcher and waits until a screen is showing. It
 * then checks that the canvas is current, that closing the MIDlet releases it, and how LineChar
 * splits text against the widths of the default font.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Font;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts MIDMain in MicroEmulator's headless launcher, the host that runs the game.
 */
public class MIDletTest
{
	@BeforeClass
	public static void startEmulator() throws Exception
	{
		// The launcher runs on a daemon thread, so a launcher that never returns cannot keep the
		// JVM alive.
		Thread host = new Thread()
		{
			public void run()
			{
				// The system class loader lets the test read the same static MIDMain fields that
				// the game sets.
				Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "MIDMain" });
			}
		};
		host.setDaemon(true);
		host.start();
		// Polls at most 200 times, 50 ms apart (10 seconds), until the display has a current
		// screen.
		for (int i = 0; i < 200 && (MIDMain.disp == null || MIDMain.disp.getCurrent() == null); i++)
			Thread.sleep(50);
	}

	@Test
	public void startShowsKernelAndCloseDropsIt()
	{
		assertSame(MIDMain.pKernel, MIDMain.disp.getCurrent());
		assertEquals(2, Kernel.state);
		((MIDMain) MIDletBridge.getCurrentMIDlet()).destroyApp(true);
		assertNull(MIDMain.pKernel);
	}

	@Test
	public void lineCharFillsOneLineOfTheFont()
	{
		Font font = Font.getDefaultFont();
		// A newline ends the line, and the result is the index just past it: 3. Text that fits on
		// one line gives 0.
		assertEquals(3, MIDMain.LineChar("ab\ncd", font, 1000, false));
		assertEquals(0, MIDMain.LineChar("abc", font, 1000, false));
		int w = font.charWidth('a') + font.charWidth('b') + font.charWidth(' ') + font.charWidth('c')
		        + font.charWidth('d');
		assertEquals(5, MIDMain.LineChar("ab cdef", font, w, false));
		// Width w holds exactly "ab cd", so the plain break falls at index 5, while with true the
		// break moves back to just after the space, at index 3.
		assertEquals(3, MIDMain.LineChar("ab cdef", font, w, true));
	}
}
