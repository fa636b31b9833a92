/**
 * Holds one battle unit's stats, side, position and portrait indexes. It is filled from a
 * four-byte placement record (initData), from a bare hero id (initHero), or from the 20-byte
 * record that getData writes and setData reads back. Base stats come from a row of
 * Kernel.ArmyInitData chosen from hero or army. The getters scale those stats by level and army
 * adjustment, and setLife/setEnergy copy the results into the current values, so level must be set
 * before either runs.
 */
public class Army
{
	public byte hero; // 武将类型
	public byte army; // 兵种类型
	public byte state; // 武将状态
	public short Life; // 武将生命
	public short Energy; // 武将智力
	private short Force; // 基础武力 武将兵属性的基础武将
	private short Defence; // 基础防御 武将兵属性的基础防御
	private short maxLife; // 最大生命
	private short maxEnergy; // 最大智力
	public byte side; // 一方0 或 另一方1
	public byte Skill; // 拥有技能
	public byte Step; // 移动距离
	public byte gunshot;
	public byte locX; // X 位置
	public byte locY; // Y 位置
	public short AdjustLife;// 生命调整值
	public byte level; // 等级
	public short exp; // 经验

	private byte face[] = new byte[2]; // 武将头像

	public void initData(byte[] para)
	{
		initData(para, 0);
	}

	/**
	 * Reads four bytes at pos: unit code, side, x and y. A code above 100 makes a generic unit
	 * with hero 100 and army code-100, using row army-1 (code 102 gives row 1). Codes above 50 use
	 * row hero-41 (53 gives row 12), and smaller codes index the row directly. Level is set to 1
	 * before setLife and setEnergy because both read it.
	 */
	public void initData(byte[] para, int pos)
	{
		if (para[pos] > 100)
		{
			hero = 100;
			army = (byte) (para[pos] - 100);
			Force = Kernel.ArmyInitData[army - 1][0];
			Defence = Kernel.ArmyInitData[army - 1][1];
			maxLife = Kernel.ArmyInitData[army - 1][2];
			maxEnergy = Kernel.ArmyInitData[army - 1][3];
			Step = Kernel.ArmyInitData[army - 1][4];
		}
		else
		{
			hero = para[pos];
			army = 1;
			if (hero > 50)
			{
				Force = Kernel.ArmyInitData[hero - 51 + 10][0];
				Defence = Kernel.ArmyInitData[hero - 51 + 10][1];
				maxLife = Kernel.ArmyInitData[hero - 51 + 10][2];
				maxEnergy = Kernel.ArmyInitData[hero - 51 + 10][3];
				Step = Kernel.ArmyInitData[hero - 51 + 10][4];
			}
			else
			{
				Force = Kernel.ArmyInitData[hero][0];
				Defence = Kernel.ArmyInitData[hero][1];
				maxLife = Kernel.ArmyInitData[hero][2];
				maxEnergy = Kernel.ArmyInitData[hero][3];
				Step = Kernel.ArmyInitData[hero][4];
			}
		}
		side = para[pos + 1];
		locX = para[pos + 2];
		locY = para[pos + 3];
		// Heroes 1 to 99 get a skill and a face pair starting at (hero % 50 - 1) * 2, so heroes 3
		// and 53 both get 4 and 5. Other codes use 16 and 17, or 18 and 19 on side 0.
		if (hero > 0 && hero < 100)
		{
			Skill = (byte) MIDMain.getSkill(hero);
			face[0] = (byte) ((hero % 50 - 1) << 1);
		}
		else
		{
			face[0] = 16;
			if (side == 0)
				face[0] += 2;
		}
		face[1] = (byte) (face[0] + 1);

		level = 1;
		setLife();
		setEnergy();
		state = 0;
		AdjustLife = 0;
		exp = 0;
		gunshot = 8;
	}

	// 初始化武将
	public void initHero(int heroid)
	{
		// Uses the same row rule as initData, but side comes from the id (above 50 gives side 1).
		// Life and Energy stay 0 until setLife/setEnergy or placeHero runs.
		hero = (byte) heroid;
		army = 1;
		if (hero > 50)
		{
			Force = Kernel.ArmyInitData[hero - 51 + 10][0];
			Defence = Kernel.ArmyInitData[hero - 51 + 10][1];
			maxLife = Kernel.ArmyInitData[hero - 51 + 10][2];
			maxEnergy = Kernel.ArmyInitData[hero - 51 + 10][3];
			Step = Kernel.ArmyInitData[hero - 51 + 10][4];
			side = 1;
		}
		else
		{
			Force = Kernel.ArmyInitData[hero][0];
			Defence = Kernel.ArmyInitData[hero][1];
			maxLife = Kernel.ArmyInitData[hero][2];
			maxEnergy = Kernel.ArmyInitData[hero][3];
			Step = Kernel.ArmyInitData[hero][4];
			side = 0;
		}

		locX = 0;
		locY = 0;
		Skill = (byte) MIDMain.getSkill(hero);
		Life = 0;
		Energy = 0;
		state = 0;
		AdjustLife = 0;
		level = 1;
		exp = 0;
		gunshot = 8;
		if (hero > 0 && hero < 100)
		{
			face[0] = (byte) ((hero % 50 - 1) << 1);
		}
		else
		{
			face[0] = 16;
			if (side == 0)
				face[0] += 2;
		}
		face[1] = (byte) (face[0] + 1);
	}

	// 设置英雄位置
	public void placeHero(byte[] para)
	{
		placeHero(para, 0);
	}

	/**
	 * Reads only bytes pos+2 and pos+3, so it takes a record in initData's layout. It refills life
	 * and energy at the current level.
	 */
	public void placeHero(byte[] para, int pos)
	{
		locX = para[pos + 2];
		locY = para[pos + 3];
		state = 0;
		AdjustLife = 0;
		setLife();
		setEnergy();
	}

	// 切换兵种
	public void SwitchArmy()
	{
		// Cycles army 1→2→3→1. A value of 0 becomes 1, and any value of 3 or more wraps to 1.
		if (army >= 3)
		{
			army = 0;
		}
		army++;
	}

	/**
	 * Both branches add (level-1)*(base+20)/13 using integer division. For Force 30, army 1 and
	 * level 3, base is 34 and the result is 34 + 2*54/13 = 42. Generic units (hero 100) skip the
	 * army adjustment.
	 */
	public short getForce()
	{
		if (hero == 100)
			// 计算升级部分的武力
			return (short) (Force + (level - 1) * (Force + 20) / 13);
		else
		{
			int adjustVal = (Force + MIDMain.AdjustForce(army));// 计算士兵状态武力
			// 计算升级部分的武力
			return (short) (adjustVal + (level - 1) * (adjustVal + 20) / 13);
		}
	}

	public short getDefence()
	{
		if (hero == 100)
			// 计算升级部分的防御
			return (short) (Defence + (level - 1) * (Defence + 10) / 13);
		else
		{
			int adjustVal = (Defence + MIDMain.AdjustDefence(army));// 计算士兵状态防御
			// 计算升级部分的防御
			return (short) (adjustVal + (level - 1) * (adjustVal + 10) / 13);
		}
	}

	public short getMaxEnergy()
	{
		// A generic unit has energy only when army is 4, starting at 20. Every other unit gains
		// one point per level above 1.
		if (hero == 100)
		{
			if (army == 4)
			{
				return (short) (20 + (level - 1));
			}
			else
				return 0;
		}
		else
			// 计算升级部分的智力
			return (short) (maxEnergy + (level - 1));
	}

	/**
	 * maxLife 100 at level 2 gives 100 + 120/13 = 109.
	 */
	public short getMaxLife()
	{
		// 计算升级部分的生命
		return (short) (maxLife + (level - 1) * (maxLife + 20) / 13);
	}

	// 恢复生命
	public void setLife()
	{
		Life = getMaxLife();
	}

	// 恢复智力
	public void setEnergy()
	{
		Energy = getMaxEnergy();
	}

	/**
	 * Returns face[no] for a state-0 unit asked for image 0 or 1. Otherwise it picks by side, and
	 * army 3 or above takes the opposite element from the lower armies.
	 */
	public int getImage(int no)
	{
		if (state != 0 || (no != 0 && no != 1))
		{
			if (army >= 3)
			{
				if (side == 0)
					return face[1];
				return face[0];
			}
			else
			{
				if (side == 0)
					return face[0];
				return face[1];
			}
		}
		return face[no];
	}

	public void setData(byte[] para, int pos)
	{
		hero = para[pos];
		// Byte 1 keeps army in its low six bits and side above them, mirroring getData. The shorts
		// are little-endian through Byte2DB.
		army = (byte) (para[pos + 1] & 0x3F);
		side = (byte) (para[pos + 1] >> 6);
		maxLife = MIDMain.Byte2DB(para, pos + 2);
		Life = MIDMain.Byte2DB(para, pos + 4);
		Force = MIDMain.Byte2DB(para, pos + 6);
		Defence = MIDMain.Byte2DB(para, pos + 8);
		maxEnergy = MIDMain.Byte2DB(para, pos + 10);
		Energy = MIDMain.Byte2DB(para, pos + 12);
		Skill = para[pos + 14];
		level = para[pos + 15];
		locX = para[pos + 16];
		locY = para[pos + 17];
		state = para[pos + 18];
		exp = para[pos + 19];
		// Step is not stored in the record, so it is looked up again with initData's row rule.
		if (hero == 100)
			Step = Kernel.ArmyInitData[army - 1][4];
		else if (hero > 50)
			Step = Kernel.ArmyInitData[hero - 51 + 10][4];
		else
			Step = Kernel.ArmyInitData[hero][4];

		gunshot = 8;
		AdjustLife = 0;

		if (hero > 0 && hero < 100)
		{
			face[0] = (byte) ((hero % 50 - 1) << 1);
		}
		else
		{
			face[0] = 16;
			if (side == 0)
				face[0] += 2;
		}
		face[1] = (byte) (face[0] + 1);
	}

	public byte[] getData()
	{
		byte[] para = new byte[20];
		para[0] = hero;
		para[1] = (byte) (army + (side << 6));
		MIDMain.DB2Byte(para, 2, maxLife);
		MIDMain.DB2Byte(para, 4, Life);
		MIDMain.DB2Byte(para, 6, Force);
		MIDMain.DB2Byte(para, 8, Defence);
		MIDMain.DB2Byte(para, 10, maxEnergy);
		MIDMain.DB2Byte(para, 12, Energy);
		para[14] = Skill;
		para[15] = level;
		para[16] = locX;
		para[17] = locY;
		para[18] = state;
		// exp is kept in one byte, so only values 0 to 127 come back unchanged through setData.
		para[19] = (byte) exp;
		return para;
	}
}
