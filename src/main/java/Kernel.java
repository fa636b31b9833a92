/*
 * Keeps the game state that every screen shares in a static field, along with the unit stat table,
 * and paints the whole canvas black.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * 游戏画布. The map, battle and menu screens are not part of these files; paint only clears the
 * screen. ArmyInitData is the unit table read by Army.
 */
public class Kernel extends Canvas
{
	/**
	 * Static, so every screen reads the same value; MIDletTest expects 2 once MIDMain has started
	 * and shown the canvas.
	 */
	public static int state; // 游戏状态

	// 兵种和武将初始数据 {Force, Defence, maxLife, maxEnergy, Step}. Row 0 is the plain troop (army
	// 1) and rows 1-3 armies 2-4; rows 1-9 are the ally heroes 1-9 and rows 10-19 the enemies 51-60.
	public static byte[][] ArmyInitData =
	{
		{ 30, 20, 60, 0, 3 },
		{ 42, 26, 90, 20, 4 },
		{ 38, 30, 85, 24, 4 },
		{ 28, 22, 70, 40, 3 },
		{ 36, 28, 80, 18, 4 },
		{ 34, 30, 85, 16, 3 },
		{ 44, 24, 85, 20, 4 },
		{ 32, 26, 75, 30, 3 },
		{ 40, 28, 85, 20, 4 },
		{ 36, 26, 80, 22, 3 },
		{ 35, 22, 80, 15, 3 },
		{ 38, 24, 85, 18, 3 },
		{ 40, 26, 90, 20, 4 },
		{ 42, 28, 95, 22, 4 },
		{ 48, 32, 110, 26, 4 },
		{ 36, 24, 80, 18, 3 },
		{ 38, 26, 85, 20, 3 },
		{ 30, 20, 70, 10, 3 },
		{ 44, 30, 100, 24, 4 },
		{ 50, 34, 120, 30, 4 }
	};

	/**
	 * The midlet argument is not stored, so the canvas keeps no reference back to it.
	 */
	public Kernel(MIDMain midlet)
	{
	}

	protected void paint(Graphics g)
	{
		// The fill uses the current canvas size on every paint, so nothing from the previous frame
		// is left on screen.
		g.setColor(0x000000);
		g.fillRect(0, 0, getWidth(), getHeight());
	}
}
