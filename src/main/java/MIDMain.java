/*
 * The MIDlet entry creates the Display and a single Kernel screen in static fields, shows the
 * Kernel on start and releases both on destroy. The rest of the class is static helpers used by
 * the game classes. These cover line breaking for text, little-endian conversion of chars, shorts
 * and ints, per-army stat adjustments, and tables that map numeric ids to names, messages, skill
 * ranges and each hero's skill.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.midlet.MIDlet;

public class MIDMain extends MIDlet
{
	static
	{
		System.gc();
	}

	/**
	 * Set once in the constructor and read by static methods such as showKernel.
	 */
	public static Display disp;
	public static Kernel pKernel;

	public MIDMain()
	{
		disp = Display.getDisplay(this);
		pKernel = new Kernel(this);
	}

	// 暂停背景程序
	protected void pauseApp()
	{
	}

	// 启动程序
	protected void startApp()
	{
		showKernel(0);
	}

	// 停止程序
	protected void destroyApp(boolean unconditional)
	{
		// Clears the screen and drops the Kernel reference before reporting the MIDlet destroyed.
		disp.setCurrent(null);
		pKernel = null;
		notifyDestroyed();
	}

	public static void showKernel(int type)
	{
		switch (type)
		{
		// Every type value lands here: Kernel.state becomes 2 and the Kernel is shown.
		default:
			Kernel.state = 2;
			disp.setCurrent(pKernel);
			break;
		}
		return;
	}

	// 计算每行字数, 可设置不在单词中间换行
	public static int LineChar(String str, Font font, int linewd, boolean fullword)
	{
		// Returns how many characters of str fit on one line of width linewd, counting a newline
		// as part of its line. Returns 0 when the whole string fits with no newline. len holds the
		// index of the last fitting character, so "ab\ncd" returns 3, and a first character wider
		// than linewd still returns 1.
		int len = 0;
		int wd = 0;

		for (int i = 0; i < str.length(); i++)
		{
			if (str.charAt(i) == '\n')
			{
				if (i == 0)
					return len + 1;
				return len + 2;
			}
			wd += font.charWidth(str.charAt(i));
			if (wd > linewd)
			{
				if (fullword)
				{
					// Scans back from the last fitting character for one below '0' (such as a
					// space) or at 0x80 and above, and ends the line just after it. If none is
					// found, the break stays where the width ran out.
					for (int j = len; j >= 0; j--)
					{
						if (str.charAt(j) < '0' || str.charAt(j) >= 0x80)
						{
							len = j;
							break;
						}
					}
				}

				return len + 1;
			}
			len = i;
		}

		return 0;
	}

    // 小端双字节转字符串, 遇到两个0字节结束
    public static String Byte2Unicode(byte[] iBytes, int iBegin, int iEnd)
    {
        // Reads little-endian byte pairs from iBegin while j <= iEnd and stops at a 0,0 pair.
        // Bytes 0x41,0x00,0,0 give "A". Each step reads j+1, so a pair starting at iEnd needs one
        // byte beyond it.
        int j = iBegin;

        StringBuffer theResult = new StringBuffer();

        while (j <= iEnd)
        {
            if (iBytes[j] == 0 && iBytes[j + 1] == 0) break;

            theResult.append((char) ((iBytes[j] & 0x00FF) | (iBytes[j + 1] << 8)));

            j += 2;
        }
        
        return new String(theResult);
    }
    
    /**
     * Inverse of Byte2Unicode: low byte first, two bytes per char, with no terminating zeros
     * added.
     */
    public static byte[] Unicode2Byte(String s)
    {
        int len = s.length();
        byte[] bytes = new byte[len << 1];
        for (int i = 0, j = 0; i < len; i++)
        {
            char c = s.charAt(i);
            bytes[j++] = (byte) (c & 0xff);
            bytes[j++] = (byte) (c >> 8);
        }
        return bytes;
    }

	// 兵种更改引起的武力改变
	public static int AdjustForce(int armyid)
	{
		// Army 1 gains 4 force and army 3 loses 4. Through AdjustDefence, army 1 also loses 4
		// defence and army 2 gains 4. All other ids give 0.
		switch (armyid)
		{
		case 1:
			return 4;
		case 3:
			return -4;
		default:
			return 0;
		}
	}

	// 兵种更改引起的防御力改变
	public static int AdjustDefence(int armyid)
	{
		switch (armyid)
		{
		case 1:
			return -4;
		case 2:
			return 4;
		default:
			return 0;
		}
	}

	// 2字节数值转换
	public static void DB2Byte(byte data[], int offset, short num)
	{
		data[offset] = (byte) (num & 0xFF);
		data[offset + 1] = (byte) ((num >> 8) & 0xFF);
	}

	/**
	 * Adding 256 to negative bytes makes both unsigned before combining them low byte first, so
	 * 0x2C,0x01 gives 300. The short cast restores negative values written by DB2Byte.
	 */
	public static short Byte2DB(byte data[], int offset)
	{
		int num = data[offset];
		if (num < 0)
			num += 256;
		int tmpint = data[offset + 1];
		if (tmpint < 0)
			tmpint += 256;
		num += (tmpint << 8);
		return (short) num;
	}

	// 4字节数值转换
	public static void Int2Byte(byte data[], int offset, int num)
	{
		data[offset] = (byte) (num & 0xFF);
		data[offset + 1] = (byte) ((num >> 8) & 0xFF);
		data[offset + 2] = (byte) ((num >> 16) & 0xFF);
		data[offset + 3] = (byte) (num >> 24);
	}

	/**
	 * Same unsigned little-endian assembly over four bytes, inverse of Int2Byte.
	 */
	public static int Byte2Int(byte data[], int offset)
	{
		int num = data[offset];
		if (num < 0)
			num += 256;
		int tmpint = data[offset + 1];
		if (tmpint < 0)
			tmpint += 256;
		num += (tmpint << 8);
		tmpint = data[offset + 2];
		if (tmpint < 0)
			tmpint += 256;
		num += (tmpint << 16);
		tmpint = data[offset + 3];
		if (tmpint < 0)
			tmpint += 256;
		num += (tmpint << 24);
		return num;
	}

	// 返回英雄姓名
	public static String getHeroName(int heroid)
	{
		// Unlisted ids, and several listed ones, return an empty string.
		switch (heroid)
		{
		case 1:
			return "卢菲";
		case 2:
			return "山志";
		case 3:
			return "娜美";
		case 6:
			return "灼罗";
		case 9:
			return "";
		case 7:
		case 8:
		case 10:
		case 4:
		case 5:
			return "";
			// 敌人
		case 51:
			return "亚比达";
		case 59:
			return "";
		case 55:
			return "阿龙";
		case 60:
			return "";
		case 54:
			return "力克";
		case 57:
			return "";
		case 56:
			return "";
		case 53:
			return "可巴特";
		case 58:
			return "海盗";
		case 52:
			return "巴吉";
		case 100:
			return "水手";
		default:
			return "";
		}
	}

	// 返回英雄离场讯息
	public static String getDeadStr(int heroid)
	{
		// Any id without a message, including 56 to 59, returns an empty string.
		switch (heroid)
		{
		case 1:
			return "我们离伟大航线还是有一定距离...";
		case 2:
			return "我们离伟大航线还是有一定距离...";
		case 3:
			return "我们离伟大航线还是有一定距离...";
		case 4:
			return "我们离伟大航线还是有一定距离...";
		case 5:
			return "我们离伟大航线还是有一定距离...";
		case 6:
			return "我们离伟大航线还是有一定距离...";
		case 7:
			return "我们离伟大航线还是有一定距离...";
		case 8:
			return "我们离伟大航线还是有一定距离...";
		case 9:
			return "我们离伟大航线还是有一定距离...";
		case 51:
			return "我！ 我不可能就这么败了";
		case 52:
			return "兄弟们快上，我先闪了！";
		case 53:
			return "小子，这次算你们走运.........";
		case 54:
			return "果然厉害，我认输";
		case 55:
			return "不，不，难道我就这样失败了.....";
		case 56:
			return "";
		case 57:
			return "";
		case 58:
			return "";
		case 59:
			return "";
		default:
			return "";
		}
	}

	// 返回所在地点名字
	public static String getPlaceName(int pid)
	{
		// Ids 0 to 5, 6 to 18, 19 to 33 and 34 to 35 each map to one name. Anything else returns
		// an empty string.
		if (pid >= 0 && pid <= 2)
			return "海面";
		if (pid >= 3 && pid <= 5)
			return "海面";
		if (pid == 4)
			return "海面";
		if (pid >= 6 && pid <= 7)
			return "陆地";
		if (pid == 8)
			return "陆地";
		if (pid == 9)
			return "陆地";
		if (pid >= 10 && pid <= 12)
			return "陆地";
		if (pid >= 13 && pid <= 14)
			return "陆地";
		if (pid >= 15 && pid <= 18)
			return "陆地";
		if (pid >= 19 && pid <= 33)
			return "海边";
		if (pid == 34 || pid == 35)
			return "礁石";
		return "";
	}

	// 菜单名称
	public static String getMenuName(int index)
	{
		// Entries 0 and 1 are fixed, and each later entry maps to skill index-1, so index 2 shows
		// skill 1.
		switch (index)
		{
		case 0:
			return "进攻";
		case 1:
			return "防守";
		default:
			return getSkillName(index - 1);
		}
	}

	public static String getSkillName(int skillid)
	{
		switch (skillid)
		{
		case 1:
			return "橡皮霰弹";
		case 2:
			return "橡皮冲击";
		case 3:
			return "橡皮大波";
		case 4:
			return "美美小恢复";
		case 5:
			return "美女大恢复";
		case 6:
			return "超级大恢复";
		case 7:
			return "羊肉大炸弹";
		case 8:
			return "鱼头冲击破";
		case 9:
			return "鲨鱼的咆哮";
		case 10:
			return "三刀狂杀斩";
		case 11:
			return "无影秘奥意";
		case 12:
			return "魔幻鬼斩技";
		case 13:
			return "霹雳斩";
		case 14:
			return "雷 鸣斩";
		case 15:
			return "灭世狂雷";
		case 16:
			return "烈火拳";
		case 17:
			return "烈焰拳";
		case 18:
			return "火雨满天";
		case 19:
			return "回 旋一击";
		case 20:
			return "凝神一击";
		case 21:
			return "扭转天地";
		case 22:
			return "治疗";
		case 23:
			return "急救";
		case 24:
			return "回春";
		case 25:
			return "大补给";
		default:
			return "无";
		}
	}

	// 技能范围
	public static int getSkillWD(int skillid)
	{
		// Table keyed by the skill ids of getSkillName. Unknown ids, including 0, give 0.
		switch (skillid)
		{
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
			return 8;
		case 7:
			return 4;
		case 8:
			return 8;
		case 9:
			return 12;
		case 10:
			return 12;
		case 11:
			return 24;
		case 12:
			return 40;
		case 13:
			return 8;
		case 14:
			return 12;
		case 15:
			return 20;
		case 16:
			return 8;
		case 17:
			return 12;
		case 18:
			return 20;
		case 19:
			return 8;
		case 20:
			return 12;
		case 21:
			return 20;
		case 22:
			return 12;
		case 23:
			return 12;
		case 24:
			return 20;
		case 25:
			return 20;
		default:
			return 0;
		}
	}

	// 技能攻击范围
	public static int getSkillAttackWD(int skillid)
	{
		// Second table on the same skill ids. Skills 7 to 12 give 0 here while having nonzero
		// values in getSkillWD.
		switch (skillid)
		{
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
			return 8;
		case 7:
			return 0;
		case 8:
			return 0;
		case 9:
			return 0;
		case 10:
			return 0;
		case 11:
			return 0;
		case 12:
			return 0;
		case 13:
			return 4;
		case 14:
			return 8;
		case 15:
			return 8;
		case 16:
			return 4;
		case 17:
			return 8;
		case 18:
			return 8;
		case 19:
			return 4;
		case 20:
			return 8;
		case 21:
			return 8;
		case 22:
			return 4;
		case 23:
			return 8;
		case 24:
			return 8;
		case 25:
			return 8;
		default:
			return 0;
		}
	}

	// 获取英雄技能
	public static int getSkill(int hero)
	{
		// Any id without a case, including every id above 9, gets 0, which getSkillName shows as
		// its default name.
		switch (hero)
		{
		case 1:
			// 卢菲
			return 19; // 回旋一击
		case 2:
			// 山志
			return 16; // 烈火拳
		case 3:
			// 娜美
			return 22; // 治疗
		case 4:
			return 13; // 霹雳斩
		case 5:
			return 7; // 羊肉大炸弹
		case 6:
			return 1; // 橡皮霰弹
		case 7:
			return 22; // 治疗
		case 8:
			return 10; // 三刀狂杀斩
		case 9:
			return 7; // 羊肉大炸弹
		default:
			return 0; // 无
		}
	}
}
