/*
 * Checks the MIDMain helpers that convert between text or numbers and little-endian bytes. It also
 * checks the lookup tables for names, messages and skills, including the empty string returned for
 * ids that have no entry.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MIDMainTest
{
	@Test
	public void unicodeBytesLittleEndian()
	{
		byte[] b = MIDMain.Unicode2Byte("A中");
		assertArrayEquals(new byte[] { 0x41, 0, 0x2D, 0x4E }, b);
		// Passing b.length - 2 still gives both characters, and a zero character ends the text, so
		// the "B" after it is dropped.
		assertEquals("A中", MIDMain.Byte2Unicode(b, 0, b.length - 2));
		assertEquals("A", MIDMain.Byte2Unicode(new byte[] { 0x41, 0, 0, 0, 0x42, 0 }, 0, 4));
	}

	@Test
	public void numbersLittleEndian()
	{
		byte[] b = new byte[6];
		MIDMain.DB2Byte(b, 0, (short) 300);
		// 300 is 0x012C, and the low byte is stored first.
		assertEquals(0x2C, b[0]);
		assertEquals(0x01, b[1]);
		assertEquals(300, MIDMain.Byte2DB(b, 0));
		MIDMain.DB2Byte(b, 0, (short) -2);
		// The value -2 comes back as -2, so the sign survives the two bytes.
		assertEquals(-2, MIDMain.Byte2DB(b, 0));
		MIDMain.Int2Byte(b, 2, 0x12345678);
		// Writing at offset 2 fills bytes 2 through 5, low byte first.
		assertArrayEquals(new byte[] { 0x78, 0x56, 0x34, 0x12 }, new byte[] { b[2], b[3], b[4], b[5] });
		assertEquals(0x12345678, MIDMain.Byte2Int(b, 2));
		MIDMain.Int2Byte(b, 2, -200);
		assertEquals(-200, MIDMain.Byte2Int(b, 2));
	}

	@Test
	public void textTables()
	{
		assertEquals("卢菲", MIDMain.getHeroName(1));
		assertEquals("水手", MIDMain.getHeroName(100));
		// Id 100, the troop, has a name, but 99 gives "".
		assertEquals("", MIDMain.getHeroName(99));
		assertEquals("果然厉害，我认输", MIDMain.getDeadStr(54));
		assertEquals("海面", MIDMain.getPlaceName(4));
		assertEquals("陆地", MIDMain.getPlaceName(18));
		assertEquals("海边", MIDMain.getPlaceName(19));
		assertEquals("礁石", MIDMain.getPlaceName(35));
		// Place names run up to id 35; id 36 gives "".
		assertEquals("", MIDMain.getPlaceName(36));
		assertEquals("进攻", MIDMain.getMenuName(0));
		assertEquals("防守", MIDMain.getMenuName(1));
		assertEquals("橡皮霰弹", MIDMain.getMenuName(2));
		assertEquals("无", MIDMain.getSkillName(26));
	}

	@Test
	public void skillTables()
	{
		assertEquals(19, MIDMain.getSkill(1));
		// Enemy hero 51 has skill 0, the same value ArmyTest expects for enemy heroes.
		assertEquals(0, MIDMain.getSkill(51));
		assertEquals(24, MIDMain.getSkillWD(11));
		assertEquals(0, MIDMain.getSkillWD(26));
		assertEquals(4, MIDMain.getSkillAttackWD(13));
		assertEquals(0, MIDMain.getSkillAttackWD(7));
	}
}
