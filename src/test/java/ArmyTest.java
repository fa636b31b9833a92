/*
 * Builds Army units from five-byte records through initData, or from initHero followed by
 * placeHero. The tests then check stats read from the table, face frames, the army cycle and level
 * scaling. A final test saves a unit with getData and loads it into a fresh Army with setData.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Expected stats come from the rows of Kernel.ArmyInitData named in each test.
 */
public class ArmyTest
{
	/**
	 * Each value is cast to a byte, so ids stay within 0-127; the ids used here go no higher than
	 * 104.
	 */
	private static Army unit(int id, int side, int x, int y)
	{
		Army a = new Army();
		a.initData(new byte[] { 9, (byte) id, (byte) side, (byte) x, (byte) y }, 1);
		return a;
	}

	/**
	 * The first two frames must be consecutive: frame 1 is one more than frame 0.
	 */
	private static void assertFaces(Army a, int first)
	{
		assertEquals(first, a.getImage(0));
		assertEquals(first + 1, a.getImage(1));
	}

	@Test
	public void initDataReadsTheRowOfEachKind()
	{
		// Ally hero 2 reads row 2 {38, 30, 85, 24, 4}.
		Army a = unit(2, 0, 5, 6);
		assertEquals(2, a.hero);
		assertEquals(0, a.side);
		assertEquals(5, a.locX);
		assertEquals(6, a.locY);
		// Skill is 16 although no column of row 2 holds it; Life and Energy begin at the row's
		// maxLife and maxEnergy.
		assertEquals(16, a.Skill);
		assertEquals(4, a.Step);
		assertEquals(85, a.Life);
		assertEquals(24, a.Energy);
		assertEquals(1, a.level);
		assertFaces(a, 2);

		// Enemy hero 53 reads row 12 {40, 26, 90, 20, 4}.
		a = unit(53, 1, 0, 0);
		assertEquals(1, a.side);
		// An enemy hero gets Skill 0 and faces starting at 4.
		assertEquals(0, a.Skill);
		assertEquals(90, a.Life);
		assertEquals(20, a.Energy);
		assertFaces(a, 4);

		// Troop 102 is army 2 of hero 100 and reads row 1 {42, 26, 90, 20, 4}.
		a = unit(102, 1, 3, 4);
		assertEquals(100, a.hero);
		assertEquals(2, a.army);
		assertEquals(42, a.getForce());
		assertEquals(26, a.getDefence());
		assertEquals(90, a.Life);
		// Energy is 0 even though row 1 has a maxEnergy of 20.
		assertEquals(0, a.Energy);
		// The same troop starts its faces at 16 on side 1 and at 18 on side 0.
		assertFaces(a, 16);
		assertFaces(unit(102, 0, 3, 4), 18);
	}

	@Test
	public void initHeroThenPlaceHero()
	{
		// Enemy hero 55 reads row 14 {48, 32, 110, 26, 4}.
		Army a = new Army();
		a.initHero(55);
		assertEquals(1, a.side);
		// initHero leaves Life and Energy at 0; placeHero fills them and takes x and y from bytes
		// 2 and 3 of its record.
		assertEquals(0, a.Life);
		assertEquals(0, a.Energy);
		assertFaces(a, 8);
		a.placeHero(new byte[] { 1, 0, 7, 8 });
		assertEquals(7, a.locX);
		assertEquals(8, a.locY);
		assertEquals(110, a.Life);
		assertEquals(26, a.Energy);
	}

	@Test
	public void switchArmyCycles()
	{
		Army a = unit(1, 0, 0, 0);
		// From army 1 the cycle goes 2, 3, then back to 1, so army 4 is never reached this way.
		a.SwitchArmy();
		assertEquals(2, a.army);
		a.SwitchArmy();
		assertEquals(3, a.army);
		a.SwitchArmy();
		assertEquals(1, a.army);
	}

	@Test
	public void statsByArmyAndLevel()
	{
		// Hero 2, row 2 {38, 30, 85, 24, 4}: army 1 gives Force 42 and Defence 26.
		Army a = unit(2, 0, 0, 0);
		a.level = 3;
		// At level 3 each stat gains 2 * k / 13 with integer division: Force is 42 + 124 / 13 =
		// 51, Defence 26 + 72 / 13 = 31, maxLife 85 + 210 / 13 = 101.
		assertEquals(42 + 2 * 62 / 13, a.getForce());
		assertEquals(26 + 2 * 36 / 13, a.getDefence());
		assertEquals(85 + 2 * 105 / 13, a.getMaxLife());
		assertEquals(26, a.getMaxEnergy());
		a.level = 1;
		a.army = 2;
		// Army 1 shifts the row by Force +4 and Defence -4, army 2 by Defence +4, and army 3 by
		// Force -4.
		assertEquals(38, a.getForce());
		assertEquals(34, a.getDefence());
		a.army = 3;
		assertEquals(34, a.getForce());
		assertEquals(30, a.getDefence());

		// Troop 101, row 0 {30, 20, 60, 0, 3}: no army bonus, and no energy but for army 4.
		a = unit(101, 0, 0, 0);
		a.level = 3;
		assertEquals(37, a.getForce());
		// Defence comes to 20 + 60 / 13 = 24, and maxLife to 60 + 160 / 13 = 72.
		assertEquals(20 + 2 * 30 / 13, a.getDefence());
		assertEquals(60 + 2 * 80 / 13, a.getMaxLife());
		assertEquals(0, a.getMaxEnergy());
		a = unit(104, 0, 0, 0);
		a.level = 3;
		assertEquals(22, a.getMaxEnergy());
	}

	@Test
	public void getImageStillFrameBySideAndArmy()
	{
		Army a = unit(2, 0, 0, 0);
		// While state is 0 the frame argument picks the frame, so frame 2 here equals the first
		// face.
		assertEquals(2, a.getImage(2));
		a.state = 1;
		// Once state is 1 the frame argument is ignored. Side 1 gives 3, and army 3 swaps the
		// sides, so side 0 with army 3 also gives 3.
		assertEquals(2, a.getImage(1));
		a.side = 1;
		assertEquals(3, a.getImage(0));
		a.army = 3;
		assertEquals(2, a.getImage(0));
		a.side = 0;
		assertEquals(3, a.getImage(0));
	}

	@Test
	public void getDataThenSetDataGivesTheSameUnit()
	{
		Army a = unit(102, 1, 3, 4);
		a.level = 2;
		a.Life = 300;
		a.state = 1;
		a.exp = 77;
		// The record is 20 bytes long, and Life 300 comes back intact even though it does not fit
		// in one byte.
		byte[] rec = a.getData();
		assertEquals(20, rec.length);
		Army b = new Army();
		b.setData(rec, 0);
		assertArrayEquals(rec, b.getData());
		assertEquals(1, b.side);
		assertEquals(2, b.army);
		assertEquals(300, b.Life);
		// Step comes from the table row of the troop's army, or of the hero.
		assertEquals(4, b.Step);
		assertEquals(a.getImage(0), b.getImage(0));
		b.setData(unit(53, 1, 0, 0).getData(), 0);
		assertEquals(4, b.Step);
	}
}
