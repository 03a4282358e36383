/*
 * Models one scheduled soldier arrival (dogfaceId, comeIndex and a float comeTime) and supplies
 * four static lookups keyed by crossId 0–40. getCrossDatesByCrossId builds a fresh
 * CopyOnWriteArrayList of arrivals in the order the table lists them. getCrossDatesSet returns the
 * soldier IDs for a crossId, and getAlltime and getMoreDogfacetime map a crossId to whole-number
 * durations through banded switch tables. The static methods read no shared state, so call order
 * does not matter, and every call builds new objects a caller may change. A crossId outside 0–40
 * gives empty lists, 0 from getAlltime and 30 from getMoreDogfacetime.
 */
package com.elvario.SavingGeneralYang.vo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 关卡出兵数据
 */
public class CrossDate {
	// 士兵ID
	private int dogfaceId;

	// 到达序号
	private int comeIndex;

	// 到达时间
	private float comeTime;

	/**
	 * 构造方法
	 * 
	 * @param dogfaceId
	 * @param comeIndex
	 * @param comeTime
	 */
	public CrossDate(int dogfaceId, int comeIndex, float comeTime) {
		// The constructor copies its three arguments with no range or sign check, so a negative ID
		// or time is stored exactly as given.
		this.dogfaceId = dogfaceId;
		// Every entry that the getCrossDatesByCrossId tables create passes 1 here. Any other
		// comeIndex can only come from a direct constructor call or from setComeIndex.
		this.comeIndex = comeIndex;
		// Every table entry passes an int literal, which Java widens to float, so 54 is stored as
		// 54.0f. Across all tables the values run from 1 to 105. For crossIds 1–40 the largest
		// comeTime in a list equals getAlltime for the same crossId; crossId 3, for example, peaks
		// at 60.
		this.comeTime = comeTime;
	}

	public int getDogfaceId() {
		// For table entries of crossIds 1–40, this ID is always one of the IDs that
		// getCrossDatesSet lists for the same crossId.
		return dogfaceId;
	}

	public void setDogfaceId(int dogfaceId) {
		// There is no check on the new value. Each getCrossDatesByCrossId call constructs new
		// CrossDate objects, so changing an ID here alters only this entry in one returned list,
		// never the table that later calls read.
		this.dogfaceId = dogfaceId;
	}

	public int getComeIndex() {
		// This returns 1 for every table-built entry unless setComeIndex has replaced it.
		return comeIndex;
	}

	public void setComeIndex(int comeIndex) {
		// Nothing in this class reads comeIndex back; the tables only write it through the
		// constructor.
		this.comeIndex = comeIndex;
	}

	/**
	 * 获取关卡对应的士兵ID集合
	 */
	public static List<Integer> getCrossDatesSet(final int crossId) {
		// A new ArrayList is built on each call, so a caller may add or remove IDs without
		// affecting later calls. The result is a List, not a java.util.Set. Its order follows the
		// add calls, nothing removes duplicates, and contains is a linear scan.
		final List<Integer> set = new ArrayList<Integer>();
		// The switch has no default, so any crossId outside 0–40, negatives included, skips every
		// case and returns an empty list rather than null. Within range the list holds 2 IDs for
		// crossIds 1 and 2, and 3 IDs for every other crossId.
		switch (crossId) {
		case 0:
			set.add(1);
			set.add(2);
			set.add(100);
			break;
		// crossIds 1 through 4 draw only on IDs 1, 2 and 3. crossId 1 gives [1, 2], crossId 2
		// gives [1, 3], and crossIds 3 and 4 both give [1, 2, 3].
		case 1:
			set.add(1);
			set.add(2);
			break;
		case 2:
			set.add(1);
			set.add(3);
			break;
		case 3:
			set.add(1);
			set.add(2);
			set.add(3);
			break;
		case 4:
			set.add(1);
			set.add(2);
			set.add(3);
			break;
		// crossId 5 adds 21 beside 3 and 4. In getCrossDatesByCrossId(5), ID 21 fills exactly one
		// of the 18 slots, at comeTime 54, and IDs 3 and 4 fill the other 17.
		case 5:
			set.add(3);
			set.add(4);
			set.add(21);
			break;
		case 6:
			set.add(2);
			set.add(3);
			set.add(4);
			break;
		// crossIds 7, 8 and 9 return lists with equal contents, [3, 4, 5] in that order. Each call
		// still builds a separate list.
		case 7:
			set.add(3);
			set.add(4);
			set.add(5);
			break;
		case 8:
			set.add(3);
			set.add(4);
			set.add(5);
			break;
		case 9:
			set.add(3);
			set.add(4);
			set.add(5);
			break;
		// crossId 10 adds 22, which its arrival list uses once, at comeTime 54. That is the same
		// slot ID 21 occupies for crossId 5.
		case 10:
			set.add(4);
			set.add(5);
			set.add(22);
			break;
		// From crossId 11 to 20 the third ID is 23, except 24 for crossId 15 and 25 for crossId
		// 20. The first two IDs climb from the 6/7/8 group to 9/10.
		case 11:
			set.add(6);
			set.add(7);
			set.add(23);
			break;
		case 12:
			set.add(6);
			set.add(8);
			set.add(23);
			break;
		case 13:
			set.add(7);
			set.add(8);
			set.add(23);
			break;
		case 14:
			set.add(7);
			set.add(8);
			set.add(23);
			break;
		// The result here is [9, 8, 24], since the order follows the add calls and is not numeric.
		// Code comparing these lists across crossIds should compare contents rather than
		// positions.
		case 15:
			set.add(9);
			set.add(8);
			set.add(24);
			break;
		case 16:
			set.add(8);
			set.add(9);
			set.add(23);
			break;
		case 17:
			set.add(9);
			set.add(10);
			set.add(23);
			break;
		case 18:
			set.add(9);
			set.add(10);
			set.add(23);
			break;
		case 19:
			set.add(9);
			set.add(10);
			set.add(23);
			break;
		case 20:
			set.add(10);
			set.add(9);
			set.add(25);
			break;
		// For crossIds 21–30 the third ID is 26, except 25 for crossId 25 and 27 for crossId 30.
		// ID 25 is also the third ID of crossId 20, so one ID can serve more than one crossId.
		case 21:
			set.add(11);
			set.add(12);
			set.add(26);
			break;
		case 22:
			set.add(11);
			set.add(13);
			set.add(26);
			break;
		case 23:
			set.add(12);
			set.add(13);
			set.add(26);
			break;
		case 24:
			set.add(12);
			set.add(13);
			set.add(26);
			break;
		case 25:
			set.add(13);
			set.add(14);
			set.add(25);
			break;
		case 26:
			set.add(13);
			set.add(14);
			set.add(26);
			break;
		case 27:
			set.add(14);
			set.add(15);
			set.add(26);
			break;
		case 28:
			set.add(14);
			set.add(15);
			set.add(26);
			break;
		case 29:
			set.add(14);
			set.add(15);
			set.add(26);
			break;// 14/15-crossId:30
		case 30:
			set.add(14);
			set.add(15);
			set.add(27);
			break;
		// For crossIds 31–34 the third ID is 28. crossId 35 holds [18, 28, 30], crossIds 36–39 use
		// 29, and crossId 40 ends with 31.
		case 31:
			set.add(16);
			set.add(17);
			set.add(28);
			break;
		case 32:
			set.add(16);
			set.add(18);
			set.add(28);
			break;
		case 33:
			set.add(17);
			set.add(18);
			set.add(28);
			break;
		case 34:
			set.add(17);
			set.add(18);
			set.add(28);
			break;
		case 35:
			set.add(18);
			set.add(28);
			set.add(30);
			break;
		case 36:
			set.add(18);
			set.add(19);
			set.add(29);
			break;
		case 37:
			set.add(19);
			set.add(20);
			set.add(29);
			break;// 19/20-crossId:38
		case 38:
			set.add(19);
			set.add(20);
			set.add(29);
			break;
		case 39:
			set.add(19);
			set.add(20);
			set.add(29);
			break;
		case 40:
			set.add(19);
			set.add(20);
			set.add(31);
			break;
		}
		// The caller receives the list it can own outright, with a length of 0, 2 or 3 as
		// described above.
		return set;
	}
	
	/**
	 * 根据关卡ID获取通关时间
	 * 
	 * @param crossId
	 * @return 通关时间，未知关卡为0
	 */
	public static int getAlltime(final int crossId) {

		int alltime = 0;
		// For crossIds 1–40 the result follows 60 + 15 × ((crossId − 1) / 10) with integer
		// division. crossId 10 gives 60 + 15 × 0 = 60, crossId 11 gives 60 + 15 × 1 = 75, and
		// crossId 40 gives 60 + 15 × 3 = 105. crossId 0 is the lone exception at 25. A new crossId
		// needs its own case here, or it falls to the default.
		switch (crossId) {
		case 0:
			alltime = 25;
			break;
		// Cases 1 through 9 have no statements and fall through to case 10's assignment, so all
		// ten share 60. Putting a break between any of them would leave those crossIds at the
		// initial 0.
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
			alltime = 60;
			break;
		// From 11 onward each crossId has its own case and break even where the value repeats, so
		// one crossId can be retuned without touching its neighbours. All of 11–20 currently
		// return 75.
		case 11:
			alltime = 75;
			break;
		case 12:
			alltime = 75;
			break;
		case 13:
			alltime = 75;
			break;
		case 14:
			alltime = 75;
			break;
		case 15:
			alltime = 75;
			break;
		case 16:
			alltime = 75;
			break;
		case 17:
			alltime = 75;
			break;
		case 18:
			alltime = 75;
			break;
		case 19:
			alltime = 75;
			break;
		case 20:
			alltime = 75;
			break;
		// crossIds 21–30 return 90, fifteen more than the 11–20 band.
		case 21:
			alltime = 90;
			break;
		case 22:
			alltime = 90;
			break;
		case 23:
			alltime = 90;
			break;
		case 24:
			alltime = 90;
			break;
		case 25:
			alltime = 90;
			break;
		case 26:
			alltime = 90;
			break;
		case 27:
			alltime = 90;
			break;
		case 28:
			alltime = 90;
			break;
		case 29:
			alltime = 90;
			break;
		case 30:
			alltime = 90;
			break;
		// crossIds 31–40 return 105. For every crossId from 1 to 40, this method's value equals
		// the largest comeTime in getCrossDatesByCrossId for that crossId; crossId 31's list, for
		// example, ends at 105. crossId 0's list ends at 17 against 25 here.
		case 31:
			alltime = 105;
			break;
		case 32:
			alltime = 105;
			break;
		case 33:
			alltime = 105;
			break;
		case 34:
			alltime = 105;
			break;
		case 35:
			alltime = 105;
			break;
		case 36:
			alltime = 105;
			break;
		case 37:
			alltime = 105;
			break;
		case 38:
			alltime = 105;
			break;
		case 39:
			alltime = 105;
			break;
		case 40:
			alltime = 105;
			break;
		// This branch is reached by values such as -1 or 41.
		default:
			alltime = 0;
		}
		// The result is always one of 0, 25, 60, 75, 90 or 105.
		return alltime;
	}
	
	/**
	 * 根据关卡ID获取增援士兵时间
	 */
	public static int getMoreDogfacetime(final int crossId) {
		// This initial 48 is a real result. Cases 1–9 break without assigning, so those crossIds
		// return it unchanged.
		int moreDogfacetime = 48;
		// The bands differ from getAlltime: 0 → 25, 1–9 → 48, 10–20 → 60, 21–30 → 75, 31–40 → 90,
		// anything else → 30. For 11–40 the value is getAlltime minus 15, so crossId 25 gives 90 −
		// 15 = 75. crossId 10 and crossId 0 equal getAlltime at 60 and 25, while 1–9 give 48
		// against 60.
		switch (crossId) {
		case 0:
			moreDogfacetime = 25;
			break;
		// These stacked labels reach break with moreDogfacetime still 48. Moving case 10 into this
		// group would change its result from 60 to 48.
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
			break;
		// crossId 10 opens the 60 band here, although getAlltime groups it with crossIds 1–9.
		case 10:
			moreDogfacetime = 60;
			break;
		case 11:
			moreDogfacetime = 60;
			break;
		case 12:
			moreDogfacetime = 60;
			break;
		case 13:
			moreDogfacetime = 60;
			break;
		case 14:
			moreDogfacetime = 60;
			break;
		case 15:
			moreDogfacetime = 60;
			break;
		case 16:
			moreDogfacetime = 60;
			break;
		case 17:
			moreDogfacetime = 60;
			break;
		case 18:
			moreDogfacetime = 60;
			break;
		case 19:
			moreDogfacetime = 60;
			break;
		case 20:
			moreDogfacetime = 60;
			break;
		// crossIds 21–30 return 75.
		case 21:
			moreDogfacetime = 75;
			break;
		case 22:
			moreDogfacetime = 75;
			break;
		case 23:
			moreDogfacetime = 75;
			break;
		case 24:
			moreDogfacetime = 75;
			break;
		case 25:
			moreDogfacetime = 75;
			break;
		case 26:
			moreDogfacetime = 75;
			break;
		case 27:
			moreDogfacetime = 75;
			break;
		case 28:
			moreDogfacetime = 75;
			break;
		case 29:
			moreDogfacetime = 75;
			break;
		case 30:
			moreDogfacetime = 75;
			break;
		// crossIds 31–40 return 90.
		case 31:
			moreDogfacetime = 90;
			break;
		case 32:
			moreDogfacetime = 90;
			break;
		case 33:
			moreDogfacetime = 90;
			break;
		case 34:
			moreDogfacetime = 90;
			break;
		case 35:
			moreDogfacetime = 90;
			break;
		case 36:
			moreDogfacetime = 90;
			break;
		case 37:
			moreDogfacetime = 90;
			break;
		case 38:
			moreDogfacetime = 90;
			break;
		case 39:
			moreDogfacetime = 90;
			break;
		case 40:
			moreDogfacetime = 90;
			break;
		// Unlike getAlltime, unknown crossIds get a nonzero 30 here. crossId 41 yields 30 while
		// getAlltime(41) yields 0, and -1 behaves the same way.
		default:
			moreDogfacetime = 30;
		}
		// The result is always one of 25, 30, 48, 60, 75 or 90.
		return moreDogfacetime;

	}

	/**
	 * 根据关卡ID获取对应的出兵序列
	 * 
	 * @param crossId
	 * @return 出兵序列，未知关卡为空列表
	 */
	public static List<CrossDate> getCrossDatesByCrossId(final int crossId) {
		// CopyOnWriteArrayList copies its backing array on every add, so building crossId 34's 33
		// entries copies it 33 times. In return its iterators walk a snapshot, so a caller may
		// remove entries while iterating without a ConcurrentModificationException. Each call
		// makes a new list and new CrossDate objects.
		final List<CrossDate> crossDates = new CopyOnWriteArrayList<CrossDate>();

		// Each case appends entries in written order, and the list keeps that order. Nothing here
		// sorts by comeTime.
		switch (crossId) {
		case 0:
			// crossId 0 has 8 entries, the shortest list among crossIds 0–40. It uses only IDs 1
			// and 2, with comeTimes between 2 and 17.
			crossDates.add(new CrossDate(1, 1, 3));
			crossDates.add(new CrossDate(2, 1, 2));
			crossDates.add(new CrossDate(1, 1, 8));
			crossDates.add(new CrossDate(1, 1, 10));
			crossDates.add(new CrossDate(2, 1, 12));
			crossDates.add(new CrossDate(2, 1, 16));
			crossDates.add(new CrossDate(1, 1, 15));
			crossDates.add(new CrossDate(2, 1, 17));
			
			break;
		case 1:
			// crossIds 1, 2 and 3 share one 12-slot schedule: 1, 4, 10, 14, 20, 27, 35, 37, 50,
			// 54, 56, 60. They differ only in which of IDs 1–3 fills each slot. The final slot,
			// 60, equals getAlltime(1).
			crossDates.add(new CrossDate(1, 1, 1));
			crossDates.add(new CrossDate(1, 1, 4));
			crossDates.add(new CrossDate(2, 1, 10));
			crossDates.add(new CrossDate(1, 1, 14));
			crossDates.add(new CrossDate(1, 1, 20));
			crossDates.add(new CrossDate(2, 1, 27));
			crossDates.add(new CrossDate(1, 1, 35));
			crossDates.add(new CrossDate(1, 1, 37));
			crossDates.add(new CrossDate(2, 1, 50));
			crossDates.add(new CrossDate(2, 1, 54));
			crossDates.add(new CrossDate(1, 1, 56));
			crossDates.add(new CrossDate(2, 1, 60));
			break;
		case 2:
			crossDates.add(new CrossDate(1, 1, 1));
			crossDates.add(new CrossDate(1, 1, 4));
			crossDates.add(new CrossDate(1, 1, 10));
			crossDates.add(new CrossDate(3, 1, 14));
			crossDates.add(new CrossDate(1, 1, 20));
			crossDates.add(new CrossDate(3, 1, 27));
			crossDates.add(new CrossDate(1, 1, 35));
			crossDates.add(new CrossDate(1, 1, 37));
			crossDates.add(new CrossDate(1, 1, 50));
			crossDates.add(new CrossDate(3, 1, 54));
			crossDates.add(new CrossDate(1, 1, 56));
			crossDates.add(new CrossDate(1, 1, 60));
			break;
		case 3:
			crossDates.add(new CrossDate(1, 1, 1));
			crossDates.add(new CrossDate(1, 1, 4));
			crossDates.add(new CrossDate(2, 1, 10));
			crossDates.add(new CrossDate(3, 1, 14));
			crossDates.add(new CrossDate(2, 1, 20));
			crossDates.add(new CrossDate(3, 1, 27));
			crossDates.add(new CrossDate(1, 1, 35));
			crossDates.add(new CrossDate(2, 1, 37));
			crossDates.add(new CrossDate(1, 1, 50));
			crossDates.add(new CrossDate(3, 1, 54));
			crossDates.add(new CrossDate(2, 1, 56));
			crossDates.add(new CrossDate(1, 1, 60));
			break;
		case 4:
			// crossId 4 widens to an 18-slot schedule: the 12 slots above plus 8, 18, 33, 44, 52
			// and 58. crossIds 5, 9 and 10 reuse exactly these 18 times.
			crossDates.add(new CrossDate(1, 1, 1));
			crossDates.add(new CrossDate(1, 1, 4));
			crossDates.add(new CrossDate(2, 1, 8));
			crossDates.add(new CrossDate(3, 1, 10));
			crossDates.add(new CrossDate(1, 1, 14));
			crossDates.add(new CrossDate(1, 1, 18));
			crossDates.add(new CrossDate(1, 1, 20));
			crossDates.add(new CrossDate(3, 1, 27));
			crossDates.add(new CrossDate(2, 1, 33));
			crossDates.add(new CrossDate(1, 1, 35));
			crossDates.add(new CrossDate(1, 1, 37));
			crossDates.add(new CrossDate(3, 1, 44));
			crossDates.add(new CrossDate(2, 1, 50));
			crossDates.add(new CrossDate(3, 1, 52));
			crossDates.add(new CrossDate(2, 1, 54));
			crossDates.add(new CrossDate(1, 1, 56));
			crossDates.add(new CrossDate(3, 1, 58));
			crossDates.add(new CrossDate(2, 1, 60));
			break;
		case 5:
			// crossId 5 uses IDs 3, 4 and 21, the same three that getCrossDatesSet(5) returns.
			crossDates.add(new CrossDate(3, 1, 1));
			crossDates.add(new CrossDate(4, 1, 4));
			crossDates.add(new CrossDate(4, 1, 8));
			crossDates.add(new CrossDate(3, 1, 10));
			crossDates.add(new CrossDate(3, 1, 14));
			crossDates.add(new CrossDate(4, 1, 18));
			crossDates.add(new CrossDate(4, 1, 20));
			crossDates.add(new CrossDate(3, 1, 27));
			crossDates.add(new CrossDate(4, 1, 33));
			crossDates.add(new CrossDate(3, 1, 35));

			crossDates.add(new CrossDate(4, 1, 37));
			crossDates.add(new CrossDate(3, 1, 44));
			crossDates.add(new CrossDate(4, 1, 50));
			crossDates.add(new CrossDate(3, 1, 52));
			// ID 21 occurs once in this list, at comeTime 54. Each of crossIds 5, 10, 15, 20, 25,
			// 30, 35 and 40 has one entry whose ID appears nowhere else in its own list.
			crossDates.add(new CrossDate(21, 1, 54));
			crossDates.add(new CrossDate(4, 1, 56));
			crossDates.add(new CrossDate(3, 1, 58));
			crossDates.add(new CrossDate(4, 1, 60));
			break;
		case 6:
			// crossIds 6, 7 and 8 each hold 15 entries, the 18-slot schedule minus three slots.
			// crossId 6 drops 35, 37 and 44; crossId 7 drops 18, 35 and 44; crossId 8 drops 14, 20
			// and 37.
			crossDates.add(new CrossDate(3, 1, 1));
			crossDates.add(new CrossDate(2, 1, 4));
			crossDates.add(new CrossDate(4, 1, 8));
			crossDates.add(new CrossDate(3, 1, 10));
			
			crossDates.add(new CrossDate(2, 1, 14));
			crossDates.add(new CrossDate(4, 1, 18));
			crossDates.add(new CrossDate(2, 1, 20));
			crossDates.add(new CrossDate(3, 1, 27));
			crossDates.add(new CrossDate(2, 1, 33));

			crossDates.add(new CrossDate(4, 1, 50));
			crossDates.add(new CrossDate(3, 1, 52));
			crossDates.add(new CrossDate(2, 1, 54));
			crossDates.add(new CrossDate(4, 1, 56));
			crossDates.add(new CrossDate(3, 1, 58));
			crossDates.add(new CrossDate(2, 1, 60));
			break;
		case 7:
			crossDates.add(new CrossDate(3, 1, 1));
			crossDates.add(new CrossDate(4, 1, 4));
			crossDates.add(new CrossDate(4, 1, 8));
			crossDates.add(new CrossDate(3, 1, 10));

			crossDates.add(new CrossDate(5, 1, 14));
			crossDates.add(new CrossDate(3, 1, 20));
			crossDates.add(new CrossDate(3, 1, 27));
			crossDates.add(new CrossDate(5, 1, 33));
			crossDates.add(new CrossDate(4, 1, 37));

			crossDates.add(new CrossDate(4, 1, 50));
			crossDates.add(new CrossDate(3, 1, 52));
			crossDates.add(new CrossDate(5, 1, 54));
			crossDates.add(new CrossDate(4, 1, 56));
			crossDates.add(new CrossDate(3, 1, 58));
			crossDates.add(new CrossDate(4, 1, 60));
			break;
		case 8:
			crossDates.add(new CrossDate(5, 1, 1));
			crossDates.add(new CrossDate(5, 1, 4));
			crossDates.add(new CrossDate(4, 1, 8));
			crossDates.add(new CrossDate(3, 1, 10));

			crossDates.add(new CrossDate(4, 1, 18));
			crossDates.add(new CrossDate(3, 1, 27));
			crossDates.add(new CrossDate(5, 1, 33));
			crossDates.add(new CrossDate(3, 1, 35));
			crossDates.add(new CrossDate(3, 1, 44));

			crossDates.add(new CrossDate(4, 1, 50));
			crossDates.add(new CrossDate(5, 1, 52));
			crossDates.add(new CrossDate(4, 1, 54));
			crossDates.add(new CrossDate(4, 1, 56));
			crossDates.add(new CrossDate(3, 1, 58));
			crossDates.add(new CrossDate(3, 1, 60));
			break;
		case 9:
			crossDates.add(new CrossDate(5, 1, 1));
			crossDates.add(new CrossDate(5, 1, 4));
			crossDates.add(new CrossDate(4, 1, 8));
			crossDates.add(new CrossDate(3, 1, 10));
			crossDates.add(new CrossDate(3, 1, 14));

			crossDates.add(new CrossDate(4, 1, 18));
			crossDates.add(new CrossDate(4, 1, 20));
			crossDates.add(new CrossDate(3, 1, 27));
			crossDates.add(new CrossDate(3, 1, 33));
			crossDates.add(new CrossDate(5, 1, 35));

			crossDates.add(new CrossDate(4, 1, 37));
			crossDates.add(new CrossDate(3, 1, 44));
			crossDates.add(new CrossDate(4, 1, 50));
			crossDates.add(new CrossDate(3, 1, 52));
			crossDates.add(new CrossDate(4, 1, 54));
			crossDates.add(new CrossDate(4, 1, 56));
			crossDates.add(new CrossDate(3, 1, 58));
			crossDates.add(new CrossDate(3, 1, 60));
			break;
		case 10:
			crossDates.add(new CrossDate(5, 1, 1));
			crossDates.add(new CrossDate(5, 1, 4));
			crossDates.add(new CrossDate(4, 1, 8));
			crossDates.add(new CrossDate(5, 1, 10));
			crossDates.add(new CrossDate(5, 1, 14));

			crossDates.add(new CrossDate(4, 1, 18));
			crossDates.add(new CrossDate(4, 1, 20));
			crossDates.add(new CrossDate(5, 1, 27));
			crossDates.add(new CrossDate(4, 1, 33));
			crossDates.add(new CrossDate(4, 1, 35));

			crossDates.add(new CrossDate(4, 1, 37));
			crossDates.add(new CrossDate(5, 1, 44));
			crossDates.add(new CrossDate(4, 1, 50));
			crossDates.add(new CrossDate(5, 1, 52));
			// ID 22 appears only here, at comeTime 54.
			crossDates.add(new CrossDate(22, 1, 54));
			crossDates.add(new CrossDate(4, 1, 56));
			crossDates.add(new CrossDate(5, 1, 58));
			crossDates.add(new CrossDate(4, 1, 60));
			break;
		case 11:
			// crossId 11 moves to the 75 band. Its 19 entries keep the 12-slot schedule and append
			// 61, 63, 65, 70, 72, 74 and 75, and crossIds 12 and 13 use the same 19 times. ID 23
			// appears four times here, at 37, 56, 72 and 74.
			crossDates.add(new CrossDate(6, 1, 1));
			crossDates.add(new CrossDate(6, 1, 4));
			crossDates.add(new CrossDate(7, 1, 10));
			crossDates.add(new CrossDate(6, 1, 14));
			crossDates.add(new CrossDate(6, 1, 20));

			crossDates.add(new CrossDate(7, 1, 27));
			crossDates.add(new CrossDate(6, 1, 35));
			crossDates.add(new CrossDate(23, 1, 37));
			crossDates.add(new CrossDate(7, 1, 50));
			crossDates.add(new CrossDate(7, 1, 54));
			crossDates.add(new CrossDate(23, 1, 56));
			crossDates.add(new CrossDate(7, 1, 60));
			crossDates.add(new CrossDate(7, 1, 61));
			crossDates.add(new CrossDate(6, 1, 63));
			crossDates.add(new CrossDate(7, 1, 65));
			crossDates.add(new CrossDate(6, 1, 70));

			crossDates.add(new CrossDate(23, 1, 72));
			crossDates.add(new CrossDate(23, 1, 74));
			crossDates.add(new CrossDate(7, 1, 75));
			break;
		case 12:
			crossDates.add(new CrossDate(6, 1, 1));
			crossDates.add(new CrossDate(6, 1, 4));
			crossDates.add(new CrossDate(6, 1, 10));
			crossDates.add(new CrossDate(8, 1, 14));
			crossDates.add(new CrossDate(6, 1, 20));
			crossDates.add(new CrossDate(8, 1, 27));
			crossDates.add(new CrossDate(6, 1, 35));
			crossDates.add(new CrossDate(6, 1, 37));
			crossDates.add(new CrossDate(23, 1, 50));
			crossDates.add(new CrossDate(8, 1, 54));
			crossDates.add(new CrossDate(6, 1, 56));
			crossDates.add(new CrossDate(6, 1, 60));
			crossDates.add(new CrossDate(23, 1, 61));
			crossDates.add(new CrossDate(6, 1, 63));
			crossDates.add(new CrossDate(8, 1, 65));
			crossDates.add(new CrossDate(6, 1, 70));

			crossDates.add(new CrossDate(23, 1, 72));
			crossDates.add(new CrossDate(23, 1, 74));
			crossDates.add(new CrossDate(8, 1, 75));
			break;
		case 13:
			crossDates.add(new CrossDate(7, 1, 1));
			crossDates.add(new CrossDate(8, 1, 4));
			crossDates.add(new CrossDate(7, 1, 10));
			crossDates.add(new CrossDate(8, 1, 14));
			crossDates.add(new CrossDate(23, 1, 20));

			crossDates.add(new CrossDate(8, 1, 27));
			crossDates.add(new CrossDate(23, 1, 35));
			crossDates.add(new CrossDate(7, 1, 37));
			crossDates.add(new CrossDate(23, 1, 50));
			crossDates.add(new CrossDate(8, 1, 54));
			crossDates.add(new CrossDate(7, 1, 56));
			crossDates.add(new CrossDate(23, 1, 60));
			crossDates.add(new CrossDate(8, 1, 61));
			crossDates.add(new CrossDate(23, 1, 63));
			crossDates.add(new CrossDate(7, 1, 65));
			crossDates.add(new CrossDate(23, 1, 70));

			crossDates.add(new CrossDate(7, 1, 72));
			crossDates.add(new CrossDate(23, 1, 74));
			crossDates.add(new CrossDate(8, 1, 75));
			break;
		case 14:
			// crossId 14 has 25 entries: the full 18-slot schedule plus the same seven slots from
			// 61 to 75.
			crossDates.add(new CrossDate(7, 1, 1));
			crossDates.add(new CrossDate(7, 1, 4));
			crossDates.add(new CrossDate(23, 1, 8));
			crossDates.add(new CrossDate(8, 1, 10));
			crossDates.add(new CrossDate(7, 1, 14));

			crossDates.add(new CrossDate(23, 1, 18));
			crossDates.add(new CrossDate(7, 1, 20));
			crossDates.add(new CrossDate(8, 1, 27));
			crossDates.add(new CrossDate(23, 1, 33));
			crossDates.add(new CrossDate(8, 1, 35));

			crossDates.add(new CrossDate(7, 1, 37));
			crossDates.add(new CrossDate(8, 1, 44));
			crossDates.add(new CrossDate(7, 1, 50));
			crossDates.add(new CrossDate(8, 1, 52));
			crossDates.add(new CrossDate(23, 1, 54));
			crossDates.add(new CrossDate(23, 1, 56));
			crossDates.add(new CrossDate(8, 1, 58));
			crossDates.add(new CrossDate(7, 1, 60));
			crossDates.add(new CrossDate(23, 1, 61));
			crossDates.add(new CrossDate(23, 1, 63));
			crossDates.add(new CrossDate(23, 1, 65));
			crossDates.add(new CrossDate(8, 1, 70));
			crossDates.add(new CrossDate(7, 1, 72));
			crossDates.add(new CrossDate(23, 1, 74));
			crossDates.add(new CrossDate(8, 1, 75));
			break;
		case 15:
			// crossIds 15 and 20 share a 25-slot schedule that drops 54 and adds 62. Here the
			// single ID 24 entry sits at 62.
			crossDates.add(new CrossDate(8, 1, 1));
			crossDates.add(new CrossDate(9, 1, 4));
			crossDates.add(new CrossDate(9, 1, 8));
			crossDates.add(new CrossDate(9, 1, 10));

			crossDates.add(new CrossDate(8, 1, 14));
			crossDates.add(new CrossDate(9, 1, 18));
			crossDates.add(new CrossDate(8, 1, 20));
			crossDates.add(new CrossDate(8, 1, 27));
			crossDates.add(new CrossDate(9, 1, 33));

			crossDates.add(new CrossDate(8, 1, 35));
			crossDates.add(new CrossDate(8, 1, 37));
			crossDates.add(new CrossDate(9, 1, 44));
			crossDates.add(new CrossDate(9, 1, 50));
			crossDates.add(new CrossDate(9, 1, 52));
			crossDates.add(new CrossDate(9, 1, 56));

			crossDates.add(new CrossDate(8, 1, 58));
			crossDates.add(new CrossDate(8, 1, 60));
			crossDates.add(new CrossDate(8, 1, 61));
			crossDates.add(new CrossDate(24, 1, 62));
			crossDates.add(new CrossDate(8, 1, 63));

			crossDates.add(new CrossDate(8, 1, 65));
			crossDates.add(new CrossDate(8, 1, 70));
			crossDates.add(new CrossDate(9, 1, 72));
			crossDates.add(new CrossDate(8, 1, 74));
			crossDates.add(new CrossDate(9, 1, 75));
			break;
		case 16:
			// crossIds 16, 17 and 18 extend the 15-slot schedules of crossIds 6, 7 and 8 with the
			// seven slots from 61 to 75, giving 22 entries each. crossId 19 does the same with all
			// 18 slots, giving 25, as crossId 14 does.
			crossDates.add(new CrossDate(8, 1, 1));
			crossDates.add(new CrossDate(9, 1, 4));
			crossDates.add(new CrossDate(9, 1, 8));
			crossDates.add(new CrossDate(8, 1, 10));

			crossDates.add(new CrossDate(23, 1, 14));
			crossDates.add(new CrossDate(9, 1, 18));
			crossDates.add(new CrossDate(23, 1, 20));
			crossDates.add(new CrossDate(8, 1, 27));
			crossDates.add(new CrossDate(23, 1, 33));

			crossDates.add(new CrossDate(9, 1, 50));
			crossDates.add(new CrossDate(23, 1, 52));
			crossDates.add(new CrossDate(8, 1, 54));
			crossDates.add(new CrossDate(23, 1, 56));

			crossDates.add(new CrossDate(8, 1, 58));
			crossDates.add(new CrossDate(9, 1, 60));
			crossDates.add(new CrossDate(8, 1, 61));
			crossDates.add(new CrossDate(23, 1, 63));
			crossDates.add(new CrossDate(9, 1, 65));

			crossDates.add(new CrossDate(8, 1, 70));
			crossDates.add(new CrossDate(23, 1, 72));
			crossDates.add(new CrossDate(9, 1, 74));
			crossDates.add(new CrossDate(8, 1, 75));
			break;
		case 17:
			crossDates.add(new CrossDate(9, 1, 1));
			crossDates.add(new CrossDate(10, 1, 4));
			crossDates.add(new CrossDate(9, 1, 8));
			crossDates.add(new CrossDate(23, 1, 10));

			crossDates.add(new CrossDate(10, 1, 14));
			crossDates.add(new CrossDate(9, 1, 20));
			crossDates.add(new CrossDate(23, 1, 27));
			crossDates.add(new CrossDate(10, 1, 33));
			crossDates.add(new CrossDate(23, 1, 37));

			crossDates.add(new CrossDate(9, 1, 50));
			crossDates.add(new CrossDate(23, 1, 52));
			crossDates.add(new CrossDate(10, 1, 54));
			crossDates.add(new CrossDate(23, 1, 56));

			crossDates.add(new CrossDate(9, 1, 58));
			crossDates.add(new CrossDate(10, 1, 60));
			crossDates.add(new CrossDate(10, 1, 61));
			crossDates.add(new CrossDate(9, 1, 63));
			crossDates.add(new CrossDate(10, 1, 65));

			crossDates.add(new CrossDate(23, 1, 70));
			crossDates.add(new CrossDate(9, 1, 72));
			crossDates.add(new CrossDate(10, 1, 74));
			crossDates.add(new CrossDate(23, 1, 75));
			break;
		case 18:
			crossDates.add(new CrossDate(10, 1, 1));
			crossDates.add(new CrossDate(10, 1, 4));
			crossDates.add(new CrossDate(9, 1, 8));
			crossDates.add(new CrossDate(23, 1, 10));

			crossDates.add(new CrossDate(9, 1, 18));
			crossDates.add(new CrossDate(10, 1, 27));
			crossDates.add(new CrossDate(10, 1, 33));
			crossDates.add(new CrossDate(23, 1, 35));
			crossDates.add(new CrossDate(10, 1, 44));

			crossDates.add(new CrossDate(9, 1, 50));
			crossDates.add(new CrossDate(23, 1, 52));
			crossDates.add(new CrossDate(10, 1, 54));
			crossDates.add(new CrossDate(9, 1, 56));
			crossDates.add(new CrossDate(23, 1, 58));

			crossDates.add(new CrossDate(9, 1, 60));
			crossDates.add(new CrossDate(10, 1, 61));
			crossDates.add(new CrossDate(9, 1, 63));
			crossDates.add(new CrossDate(23, 1, 65));
			crossDates.add(new CrossDate(10, 1, 70));

			crossDates.add(new CrossDate(10, 1, 72));
			crossDates.add(new CrossDate(9, 1, 74));
			crossDates.add(new CrossDate(23, 1, 75));
			break;
		case 19:
			crossDates.add(new CrossDate(10, 1, 1));
			crossDates.add(new CrossDate(10, 1, 4));
			crossDates.add(new CrossDate(9, 1, 8));
			crossDates.add(new CrossDate(23, 1, 10));

			crossDates.add(new CrossDate(10, 1, 14));

			crossDates.add(new CrossDate(9, 1, 18));
			crossDates.add(new CrossDate(10, 1, 20));
			crossDates.add(new CrossDate(23, 1, 27));
			crossDates.add(new CrossDate(9, 1, 33));
			crossDates.add(new CrossDate(10, 1, 35));

			crossDates.add(new CrossDate(9, 1, 37));
			crossDates.add(new CrossDate(23, 1, 44));
			crossDates.add(new CrossDate(9, 1, 50));
			crossDates.add(new CrossDate(23, 1, 52));
			crossDates.add(new CrossDate(23, 1, 54));

			crossDates.add(new CrossDate(9, 1, 56));
			crossDates.add(new CrossDate(10, 1, 58));
			crossDates.add(new CrossDate(23, 1, 60));
			crossDates.add(new CrossDate(23, 1, 61));
			crossDates.add(new CrossDate(9, 1, 63));

			crossDates.add(new CrossDate(23, 1, 65));
			crossDates.add(new CrossDate(10, 1, 70));
			crossDates.add(new CrossDate(10, 1, 72));
			crossDates.add(new CrossDate(9, 1, 74));
			crossDates.add(new CrossDate(23, 1, 75));
			break;
		case 20:
			crossDates.add(new CrossDate(10, 1, 1));
			crossDates.add(new CrossDate(10, 1, 4));
			crossDates.add(new CrossDate(9, 1, 8));
			crossDates.add(new CrossDate(9, 1, 10));
			crossDates.add(new CrossDate(9, 1, 14));

			crossDates.add(new CrossDate(10, 1, 18));
			crossDates.add(new CrossDate(9, 1, 20));
			crossDates.add(new CrossDate(9, 1, 27));
			crossDates.add(new CrossDate(9, 1, 33));
			crossDates.add(new CrossDate(10, 1, 35));

			crossDates.add(new CrossDate(9, 1, 37));
			crossDates.add(new CrossDate(9, 1, 44));
			crossDates.add(new CrossDate(10, 1, 50));
			crossDates.add(new CrossDate(9, 1, 52));
			crossDates.add(new CrossDate(9, 1, 56));
			crossDates.add(new CrossDate(10, 1, 58));

			crossDates.add(new CrossDate(9, 1, 60));
			crossDates.add(new CrossDate(9, 1, 61));
			crossDates.add(new CrossDate(9, 1, 62));
			crossDates.add(new CrossDate(9, 1, 63));
			crossDates.add(new CrossDate(9, 1, 65));
			crossDates.add(new CrossDate(9, 1, 70));
			// ID 25 occurs once in crossId 20's list, at comeTime 72.
			crossDates.add(new CrossDate(25, 1, 72));
			crossDates.add(new CrossDate(9, 1, 74));
			crossDates.add(new CrossDate(9, 1, 75));
			break;
		case 21:
			// crossId 21 opens the 90 band with 23 entries from 1 to 90, and crossIds 22 and 23
			// share those 23 times. Every crossId from 21 to 29 except 25 opens with four ID 26
			// entries at 1, 3, 8 and 14, while 25 and 30 open with IDs 13 and 14.
			crossDates.add(new CrossDate(26, 1, 1));
			crossDates.add(new CrossDate(26, 1, 3));
			crossDates.add(new CrossDate(26, 1, 8));
			crossDates.add(new CrossDate(26, 1, 14));
			crossDates.add(new CrossDate(11, 1, 16));

			crossDates.add(new CrossDate(11, 1, 19));
			crossDates.add(new CrossDate(12, 1, 25));
			crossDates.add(new CrossDate(11, 1, 29));
			crossDates.add(new CrossDate(11, 1, 35));
			crossDates.add(new CrossDate(12, 1, 42));

			crossDates.add(new CrossDate(11, 1, 50));
			crossDates.add(new CrossDate(26, 1, 52));
			crossDates.add(new CrossDate(12, 1, 65));
			crossDates.add(new CrossDate(12, 1, 69));
			crossDates.add(new CrossDate(26, 1, 71));

			crossDates.add(new CrossDate(12, 1, 75));
			crossDates.add(new CrossDate(12, 1, 76));
			crossDates.add(new CrossDate(11, 1, 78));
			crossDates.add(new CrossDate(12, 1, 80));
			crossDates.add(new CrossDate(11, 1, 85));

			crossDates.add(new CrossDate(26, 1, 87));
			crossDates.add(new CrossDate(26, 1, 89));
			crossDates.add(new CrossDate(12, 1, 90));
			break;
		case 22:
			crossDates.add(new CrossDate(26, 1, 1));
			crossDates.add(new CrossDate(26, 1, 3));
			crossDates.add(new CrossDate(26, 1, 8));
			crossDates.add(new CrossDate(26, 1, 14));
			crossDates.add(new CrossDate(11, 1, 16));

			crossDates.add(new CrossDate(11, 1, 19));
			crossDates.add(new CrossDate(11, 1, 25));
			crossDates.add(new CrossDate(13, 1, 29));
			crossDates.add(new CrossDate(11, 1, 35));
			crossDates.add(new CrossDate(13, 1, 42));

			crossDates.add(new CrossDate(11, 1, 50));
			crossDates.add(new CrossDate(11, 1, 52));
			crossDates.add(new CrossDate(26, 1, 65));
			crossDates.add(new CrossDate(13, 1, 69));
			crossDates.add(new CrossDate(11, 1, 71));

			crossDates.add(new CrossDate(11, 1, 75));
			crossDates.add(new CrossDate(26, 1, 76));
			crossDates.add(new CrossDate(11, 1, 78));
			crossDates.add(new CrossDate(13, 1, 80));
			crossDates.add(new CrossDate(11, 1, 85));

			crossDates.add(new CrossDate(26, 1, 87));
			crossDates.add(new CrossDate(26, 1, 89));
			crossDates.add(new CrossDate(13, 1, 90));
			break;
		case 23:
			crossDates.add(new CrossDate(26, 1, 1));
			crossDates.add(new CrossDate(26, 1, 3));
			crossDates.add(new CrossDate(26, 1, 8));
			crossDates.add(new CrossDate(26, 1, 14));
			crossDates.add(new CrossDate(13, 1, 16));

			crossDates.add(new CrossDate(13, 1, 19));
			crossDates.add(new CrossDate(12, 1, 25));
			crossDates.add(new CrossDate(13, 1, 29));
			crossDates.add(new CrossDate(26, 1, 35));
			crossDates.add(new CrossDate(13, 1, 42));

			crossDates.add(new CrossDate(26, 1, 50));
			crossDates.add(new CrossDate(12, 1, 52));
			crossDates.add(new CrossDate(26, 1, 65));
			crossDates.add(new CrossDate(13, 1, 69));
			crossDates.add(new CrossDate(12, 1, 71));

			crossDates.add(new CrossDate(26, 1, 75));
			crossDates.add(new CrossDate(13, 1, 76));
			crossDates.add(new CrossDate(26, 1, 78));
			crossDates.add(new CrossDate(12, 1, 80));
			crossDates.add(new CrossDate(26, 1, 85));

			crossDates.add(new CrossDate(12, 1, 87));
			crossDates.add(new CrossDate(26, 1, 89));
			crossDates.add(new CrossDate(13, 1, 90));
			break;
		case 24:
			crossDates.add(new CrossDate(26, 1, 1));
			crossDates.add(new CrossDate(26, 1, 3));
			crossDates.add(new CrossDate(26, 1, 8));
			crossDates.add(new CrossDate(26, 1, 14));
			crossDates.add(new CrossDate(13, 1, 16));

			crossDates.add(new CrossDate(12, 1, 19));
			crossDates.add(new CrossDate(26, 1, 23));
			crossDates.add(new CrossDate(13, 1, 25));
			crossDates.add(new CrossDate(12, 1, 29));
			crossDates.add(new CrossDate(13, 1, 33));

			crossDates.add(new CrossDate(12, 1, 35));
			crossDates.add(new CrossDate(13, 1, 42));
			crossDates.add(new CrossDate(26, 1, 48));
			crossDates.add(new CrossDate(13, 1, 50));
			crossDates.add(new CrossDate(12, 1, 52));

			crossDates.add(new CrossDate(13, 1, 59));
			crossDates.add(new CrossDate(12, 1, 65));
			crossDates.add(new CrossDate(13, 1, 67));
			crossDates.add(new CrossDate(26, 1, 69));

			crossDates.add(new CrossDate(26, 1, 71));
			crossDates.add(new CrossDate(13, 1, 73));
			crossDates.add(new CrossDate(12, 1, 75));
			crossDates.add(new CrossDate(26, 1, 76));
			crossDates.add(new CrossDate(26, 1, 78));

			crossDates.add(new CrossDate(26, 1, 80));
			crossDates.add(new CrossDate(13, 1, 85));
			crossDates.add(new CrossDate(12, 1, 87));
			crossDates.add(new CrossDate(12, 1, 89));
			crossDates.add(new CrossDate(13, 1, 90));
			break;
		case 25:
			// crossId 25 uses IDs 13, 14 and 25. ID 25 appears once, at 76, and is the same ID
			// that appears once in crossId 20's list.
			crossDates.add(new CrossDate(13, 1, 1));
			crossDates.add(new CrossDate(14, 1, 3));
			crossDates.add(new CrossDate(13, 1, 8));
			crossDates.add(new CrossDate(13, 1, 14));
			crossDates.add(new CrossDate(14, 1, 16));

			crossDates.add(new CrossDate(13, 1, 19));
			crossDates.add(new CrossDate(14, 1, 23));
			crossDates.add(new CrossDate(13, 1, 25));
			crossDates.add(new CrossDate(13, 1, 29));
			crossDates.add(new CrossDate(14, 1, 33));
			crossDates.add(new CrossDate(13, 1, 35));

			crossDates.add(new CrossDate(14, 1, 42));
			crossDates.add(new CrossDate(14, 1, 48));
			crossDates.add(new CrossDate(13, 1, 50));
			crossDates.add(new CrossDate(14, 1, 52));
			crossDates.add(new CrossDate(13, 1, 59));

			crossDates.add(new CrossDate(14, 1, 65));
			crossDates.add(new CrossDate(13, 1, 67));
			crossDates.add(new CrossDate(14, 1, 71));
			crossDates.add(new CrossDate(13, 1, 73));

			crossDates.add(new CrossDate(14, 1, 75));
			crossDates.add(new CrossDate(25, 1, 76));
			crossDates.add(new CrossDate(13, 1, 78));
			crossDates.add(new CrossDate(13, 1, 80));
			crossDates.add(new CrossDate(13, 1, 85));

			crossDates.add(new CrossDate(14, 1, 87));
			crossDates.add(new CrossDate(13, 1, 89));
			crossDates.add(new CrossDate(13, 1, 90));
			break;
		case 26:
			crossDates.add(new CrossDate(26, 1, 1));
			crossDates.add(new CrossDate(26, 1, 3));
			crossDates.add(new CrossDate(26, 1, 8));
			crossDates.add(new CrossDate(26, 1, 14));

			crossDates.add(new CrossDate(13, 1, 16));
			crossDates.add(new CrossDate(14, 1, 19));
			crossDates.add(new CrossDate(14, 1, 23));
			crossDates.add(new CrossDate(13, 1, 25));
			crossDates.add(new CrossDate(26, 1, 29));

			crossDates.add(new CrossDate(14, 1, 33));
			crossDates.add(new CrossDate(13, 1, 35));
			crossDates.add(new CrossDate(13, 1, 42));
			crossDates.add(new CrossDate(26, 1, 48));
			crossDates.add(new CrossDate(14, 1, 65));

			crossDates.add(new CrossDate(26, 1, 67));
			crossDates.add(new CrossDate(14, 1, 69));
			crossDates.add(new CrossDate(26, 1, 71));
			crossDates.add(new CrossDate(13, 1, 73));

			crossDates.add(new CrossDate(14, 1, 75));
			crossDates.add(new CrossDate(13, 1, 76));
			crossDates.add(new CrossDate(26, 1, 78));
			crossDates.add(new CrossDate(14, 1, 80));
			crossDates.add(new CrossDate(13, 1, 85));

			crossDates.add(new CrossDate(14, 1, 87));
			crossDates.add(new CrossDate(14, 1, 89));
			crossDates.add(new CrossDate(13, 1, 90));
			break;
		case 27:
			crossDates.add(new CrossDate(26, 1, 1));
			crossDates.add(new CrossDate(26, 1, 3));
			crossDates.add(new CrossDate(26, 1, 8));
			crossDates.add(new CrossDate(26, 1, 14));
			crossDates.add(new CrossDate(14, 1, 16));

			crossDates.add(new CrossDate(15, 1, 19));
			crossDates.add(new CrossDate(14, 1, 23));
			crossDates.add(new CrossDate(26, 1, 25));
			crossDates.add(new CrossDate(15, 1, 29));
			crossDates.add(new CrossDate(14, 1, 35));

			crossDates.add(new CrossDate(15, 1, 42));
			crossDates.add(new CrossDate(15, 1, 48));
			crossDates.add(new CrossDate(26, 1, 52));
			crossDates.add(new CrossDate(14, 1, 65));
			crossDates.add(new CrossDate(15, 1, 67));

			crossDates.add(new CrossDate(15, 1, 69));
			crossDates.add(new CrossDate(26, 1, 71));
			crossDates.add(new CrossDate(15, 1, 73));
			crossDates.add(new CrossDate(14, 1, 75));
			crossDates.add(new CrossDate(15, 1, 76));

			crossDates.add(new CrossDate(14, 1, 78));
			crossDates.add(new CrossDate(15, 1, 80));
			crossDates.add(new CrossDate(26, 1, 85));
			crossDates.add(new CrossDate(14, 1, 87));
			crossDates.add(new CrossDate(15, 1, 89));

			crossDates.add(new CrossDate(15, 1, 90));
			break;
		case 28:
			crossDates.add(new CrossDate(26, 1, 1));
			crossDates.add(new CrossDate(26, 1, 3));
			crossDates.add(new CrossDate(26, 1, 8));
			crossDates.add(new CrossDate(26, 1, 14));
			crossDates.add(new CrossDate(15, 1, 16));

			crossDates.add(new CrossDate(15, 1, 19));
			crossDates.add(new CrossDate(14, 1, 23));
			crossDates.add(new CrossDate(26, 1, 25));
			crossDates.add(new CrossDate(14, 1, 33));
			crossDates.add(new CrossDate(15, 1, 42));

			crossDates.add(new CrossDate(15, 1, 48));
			crossDates.add(new CrossDate(14, 1, 50));
			crossDates.add(new CrossDate(15, 1, 59));
			crossDates.add(new CrossDate(14, 1, 65));
			crossDates.add(new CrossDate(26, 1, 67));

			crossDates.add(new CrossDate(15, 1, 69));
			crossDates.add(new CrossDate(14, 1, 71));
			crossDates.add(new CrossDate(26, 1, 73));
			crossDates.add(new CrossDate(14, 1, 75));
			crossDates.add(new CrossDate(15, 1, 76));

			crossDates.add(new CrossDate(14, 1, 78));
			crossDates.add(new CrossDate(26, 1, 80));
			crossDates.add(new CrossDate(15, 1, 85));
			crossDates.add(new CrossDate(14, 1, 87));

			crossDates.add(new CrossDate(14, 1, 89));
			crossDates.add(new CrossDate(26, 1, 90));
			break;
		case 29:
			crossDates.add(new CrossDate(26, 1, 1));
			crossDates.add(new CrossDate(26, 1, 3));
			crossDates.add(new CrossDate(26, 1, 8));
			crossDates.add(new CrossDate(26, 1, 14));

			crossDates.add(new CrossDate(15, 1, 16));
			crossDates.add(new CrossDate(15, 1, 19));
			crossDates.add(new CrossDate(14, 1, 23));
			crossDates.add(new CrossDate(15, 1, 25));
			crossDates.add(new CrossDate(14, 1, 29));

			crossDates.add(new CrossDate(14, 1, 33));
			crossDates.add(new CrossDate(15, 1, 35));
			crossDates.add(new CrossDate(14, 1, 42));
			crossDates.add(new CrossDate(15, 1, 48));
			crossDates.add(new CrossDate(15, 1, 50));

			crossDates.add(new CrossDate(14, 1, 52));
			crossDates.add(new CrossDate(15, 1, 59));
			crossDates.add(new CrossDate(14, 1, 65));
			crossDates.add(new CrossDate(26, 1, 67));
			crossDates.add(new CrossDate(26, 1, 69));

			crossDates.add(new CrossDate(14, 1, 71));
			crossDates.add(new CrossDate(15, 1, 73));
			crossDates.add(new CrossDate(14, 1, 75));
			crossDates.add(new CrossDate(26, 1, 76));
			crossDates.add(new CrossDate(14, 1, 78));

			crossDates.add(new CrossDate(15, 1, 80));
			crossDates.add(new CrossDate(15, 1, 85));
			crossDates.add(new CrossDate(14, 1, 87));
			crossDates.add(new CrossDate(14, 1, 89));
			crossDates.add(new CrossDate(26, 1, 90));
			break;
		// 14/15-crossId:30
		case 30:
			// crossId 30 uses only IDs 14, 15 and 27 across 29 entries, with 27 occurring once, at
			// 77. No ID 26 entry appears here.
			crossDates.add(new CrossDate(14, 1, 1));
			crossDates.add(new CrossDate(14, 1, 3));
			crossDates.add(new CrossDate(14, 1, 8));
			crossDates.add(new CrossDate(14, 1, 14));
			crossDates.add(new CrossDate(15, 1, 16));

			crossDates.add(new CrossDate(15, 1, 19));
			crossDates.add(new CrossDate(14, 1, 23));
			crossDates.add(new CrossDate(15, 1, 25));
			crossDates.add(new CrossDate(14, 1, 29));
			crossDates.add(new CrossDate(14, 1, 33));

			crossDates.add(new CrossDate(14, 1, 35));
			crossDates.add(new CrossDate(14, 1, 42));
			crossDates.add(new CrossDate(15, 1, 48));
			crossDates.add(new CrossDate(15, 1, 50));
			crossDates.add(new CrossDate(14, 1, 52));

			crossDates.add(new CrossDate(15, 1, 59));
			crossDates.add(new CrossDate(14, 1, 65));
			crossDates.add(new CrossDate(15, 1, 67));
			crossDates.add(new CrossDate(14, 1, 71));

			crossDates.add(new CrossDate(14, 1, 73));
			crossDates.add(new CrossDate(14, 1, 75));
			crossDates.add(new CrossDate(14, 1, 76));
			crossDates.add(new CrossDate(27, 1, 77));
			crossDates.add(new CrossDate(14, 1, 78));

			crossDates.add(new CrossDate(14, 1, 80));
			crossDates.add(new CrossDate(14, 1, 85));
			crossDates.add(new CrossDate(15, 1, 87));
			crossDates.add(new CrossDate(14, 1, 89));
			crossDates.add(new CrossDate(14, 1, 90));
			break;
		case 31:
			// crossId 31 opens the 105 band. crossIds 31, 32 and 33 share a 27-slot schedule from
			// 1 to 105, and each ends at 105, matching getAlltime. crossIds 31–34 open with ID 28
			// at comeTime 1.
			crossDates.add(new CrossDate(28, 1, 1));
			crossDates.add(new CrossDate(16, 1, 5));
			crossDates.add(new CrossDate(17, 1, 8));
			crossDates.add(new CrossDate(28, 1, 12));
			crossDates.add(new CrossDate(17, 1, 18));

			crossDates.add(new CrossDate(28, 1, 22));
			crossDates.add(new CrossDate(16, 1, 26));
			crossDates.add(new CrossDate(28, 1, 29));
			crossDates.add(new CrossDate(16, 1, 31));
			crossDates.add(new CrossDate(16, 1, 34));

			crossDates.add(new CrossDate(17, 1, 40));
			crossDates.add(new CrossDate(16, 1, 44));
			crossDates.add(new CrossDate(16, 1, 50));
			crossDates.add(new CrossDate(17, 1, 57));
			crossDates.add(new CrossDate(16, 1, 65));

			crossDates.add(new CrossDate(28, 1, 67));
			crossDates.add(new CrossDate(17, 1, 80));
			crossDates.add(new CrossDate(17, 1, 84));
			crossDates.add(new CrossDate(28, 1, 86));
			crossDates.add(new CrossDate(17, 1, 90));

			crossDates.add(new CrossDate(17, 1, 91));
			crossDates.add(new CrossDate(16, 1, 93));
			crossDates.add(new CrossDate(17, 1, 95));
			crossDates.add(new CrossDate(16, 1, 100));
			crossDates.add(new CrossDate(28, 1, 102));

			crossDates.add(new CrossDate(28, 1, 104));
			crossDates.add(new CrossDate(17, 1, 105));
			break;
		case 32:
			crossDates.add(new CrossDate(28, 1, 1));
			crossDates.add(new CrossDate(16, 1, 5));
			crossDates.add(new CrossDate(18, 1, 8));
			crossDates.add(new CrossDate(28, 1, 12));
			crossDates.add(new CrossDate(18, 1, 18));

			crossDates.add(new CrossDate(28, 1, 22));
			crossDates.add(new CrossDate(16, 1, 26));
			crossDates.add(new CrossDate(28, 1, 29));
			crossDates.add(new CrossDate(16, 1, 31));
			crossDates.add(new CrossDate(16, 1, 34));

			crossDates.add(new CrossDate(16, 1, 40));
			crossDates.add(new CrossDate(18, 1, 44));
			crossDates.add(new CrossDate(16, 1, 50));
			crossDates.add(new CrossDate(18, 1, 57));
			crossDates.add(new CrossDate(16, 1, 65));

			crossDates.add(new CrossDate(16, 1, 67));
			crossDates.add(new CrossDate(28, 1, 80));
			crossDates.add(new CrossDate(18, 1, 84));
			crossDates.add(new CrossDate(16, 1, 86));
			crossDates.add(new CrossDate(16, 1, 90));

			crossDates.add(new CrossDate(28, 1, 91));
			crossDates.add(new CrossDate(16, 1, 93));
			crossDates.add(new CrossDate(18, 1, 95));
			crossDates.add(new CrossDate(16, 1, 100));
			crossDates.add(new CrossDate(28, 1, 102));

			crossDates.add(new CrossDate(28, 1, 104));
			crossDates.add(new CrossDate(18, 1, 105));
			break;
		case 33:
			crossDates.add(new CrossDate(28, 1, 1));
			crossDates.add(new CrossDate(18, 1, 5));
			crossDates.add(new CrossDate(17, 1, 8));
			crossDates.add(new CrossDate(28, 1, 12));
			crossDates.add(new CrossDate(17, 1, 18));

			crossDates.add(new CrossDate(28, 1, 22));
			crossDates.add(new CrossDate(18, 1, 26));
			crossDates.add(new CrossDate(28, 1, 29));
			crossDates.add(new CrossDate(17, 1, 31));
			crossDates.add(new CrossDate(18, 1, 34));

			crossDates.add(new CrossDate(17, 1, 40));
			crossDates.add(new CrossDate(18, 1, 44));
			crossDates.add(new CrossDate(28, 1, 50));
			crossDates.add(new CrossDate(18, 1, 57));
			crossDates.add(new CrossDate(28, 1, 65));

			crossDates.add(new CrossDate(17, 1, 67));
			crossDates.add(new CrossDate(28, 1, 80));
			crossDates.add(new CrossDate(18, 1, 84));
			crossDates.add(new CrossDate(17, 1, 86));
			crossDates.add(new CrossDate(18, 1, 90));

			crossDates.add(new CrossDate(18, 1, 91));
			crossDates.add(new CrossDate(17, 1, 93));
			crossDates.add(new CrossDate(17, 1, 95));
			crossDates.add(new CrossDate(28, 1, 100));
			crossDates.add(new CrossDate(17, 1, 102));

			crossDates.add(new CrossDate(28, 1, 104));
			crossDates.add(new CrossDate(18, 1, 105));
			break;
		case 34:
			// crossId 34 has 33 entries: crossId 31's 27 slots plus 38, 48, 63, 74, 82 and 88.
			crossDates.add(new CrossDate(28, 1, 1));
			crossDates.add(new CrossDate(18, 1, 5));
			crossDates.add(new CrossDate(17, 1, 8));
			crossDates.add(new CrossDate(28, 1, 12));
			crossDates.add(new CrossDate(17, 1, 18));

			crossDates.add(new CrossDate(28, 1, 22));
			crossDates.add(new CrossDate(18, 1, 26));
			crossDates.add(new CrossDate(28, 1, 29));
			crossDates.add(new CrossDate(17, 1, 31));
			crossDates.add(new CrossDate(18, 1, 34));

			crossDates.add(new CrossDate(28, 1, 38));
			crossDates.add(new CrossDate(18, 1, 40));
			crossDates.add(new CrossDate(17, 1, 44));
			crossDates.add(new CrossDate(18, 1, 48));
			crossDates.add(new CrossDate(17, 1, 50));

			crossDates.add(new CrossDate(18, 1, 57));
			crossDates.add(new CrossDate(28, 1, 63));
			crossDates.add(new CrossDate(17, 1, 65));
			crossDates.add(new CrossDate(18, 1, 67));
			crossDates.add(new CrossDate(18, 1, 74));

			crossDates.add(new CrossDate(17, 1, 80));
			crossDates.add(new CrossDate(18, 1, 82));
			crossDates.add(new CrossDate(28, 1, 84));
			crossDates.add(new CrossDate(28, 1, 86));
			crossDates.add(new CrossDate(18, 1, 88));

			crossDates.add(new CrossDate(17, 1, 90));
			crossDates.add(new CrossDate(28, 1, 91));
			crossDates.add(new CrossDate(28, 1, 93));
			crossDates.add(new CrossDate(28, 1, 95));
			crossDates.add(new CrossDate(18, 1, 100));

			crossDates.add(new CrossDate(17, 1, 102));
			crossDates.add(new CrossDate(17, 1, 104));
			crossDates.add(new CrossDate(18, 1, 105));
			break;
		case 35:
			// crossId 35 opens with ID 18 instead of 28 and mixes IDs 18 and 28 with one ID 30
			// entry.
			crossDates.add(new CrossDate(18, 1, 1));
			crossDates.add(new CrossDate(28, 1, 5));
			crossDates.add(new CrossDate(28, 1, 8));
			crossDates.add(new CrossDate(28, 1, 12));
			crossDates.add(new CrossDate(18, 1, 18));

			crossDates.add(new CrossDate(18, 1, 22));
			crossDates.add(new CrossDate(28, 1, 26));
			crossDates.add(new CrossDate(18, 1, 38));
			crossDates.add(new CrossDate(28, 1, 40));
			crossDates.add(new CrossDate(28, 1, 44));

			crossDates.add(new CrossDate(18, 1, 48));
			crossDates.add(new CrossDate(28, 1, 50));
			crossDates.add(new CrossDate(18, 1, 57));
			crossDates.add(new CrossDate(18, 1, 74));
			crossDates.add(new CrossDate(28, 1, 80));

			crossDates.add(new CrossDate(18, 1, 82));
			crossDates.add(new CrossDate(28, 1, 90));
			crossDates.add(new CrossDate(28, 1, 91));
			crossDates.add(new CrossDate(18, 1, 93));
			// ID 30 occurs only once in crossId 35's list, here at 94.
			crossDates.add(new CrossDate(30, 1, 94));

			crossDates.add(new CrossDate(28, 1, 95));
			crossDates.add(new CrossDate(18, 1, 100));
			crossDates.add(new CrossDate(28, 1, 102));
			crossDates.add(new CrossDate(18, 1, 104));
			crossDates.add(new CrossDate(28, 1, 105));
			break;
		case 36:
			// crossId 36 brings in IDs 19 and 29 beside 18. crossIds 36–39 all open with ID 29 at
			// comeTime 1.
			crossDates.add(new CrossDate(29, 1, 1));
			crossDates.add(new CrossDate(18, 1, 5));
			crossDates.add(new CrossDate(29, 1, 8));
			crossDates.add(new CrossDate(29, 1, 12));
			crossDates.add(new CrossDate(19, 1, 18));

			crossDates.add(new CrossDate(29, 1, 22));
			crossDates.add(new CrossDate(18, 1, 26));
			crossDates.add(new CrossDate(29, 1, 29));
			crossDates.add(new CrossDate(18, 1, 31));
			crossDates.add(new CrossDate(18, 1, 34));

			crossDates.add(new CrossDate(19, 1, 38));
			crossDates.add(new CrossDate(18, 1, 40));
			crossDates.add(new CrossDate(29, 1, 44));
			crossDates.add(new CrossDate(19, 1, 48));
			crossDates.add(new CrossDate(19, 1, 50));

			crossDates.add(new CrossDate(18, 1, 57));
			crossDates.add(new CrossDate(29, 1, 63));
			crossDates.add(new CrossDate(19, 1, 80));
			crossDates.add(new CrossDate(29, 1, 82));
			crossDates.add(new CrossDate(19, 1, 84));

			crossDates.add(new CrossDate(29, 1, 86));
			crossDates.add(new CrossDate(18, 1, 88));
			crossDates.add(new CrossDate(19, 1, 90));
			crossDates.add(new CrossDate(18, 1, 91));
			crossDates.add(new CrossDate(29, 1, 93));

			crossDates.add(new CrossDate(19, 1, 95));
			crossDates.add(new CrossDate(18, 1, 100));
			crossDates.add(new CrossDate(19, 1, 102));
			crossDates.add(new CrossDate(19, 1, 104));
			crossDates.add(new CrossDate(18, 1, 105));
			break;
		case 37:
			crossDates.add(new CrossDate(29, 1, 1));
			crossDates.add(new CrossDate(19, 1, 5));
			crossDates.add(new CrossDate(20, 1, 8));
			crossDates.add(new CrossDate(29, 1, 12));
			crossDates.add(new CrossDate(20, 1, 18));

			crossDates.add(new CrossDate(29, 1, 22));
			crossDates.add(new CrossDate(19, 1, 26));
			crossDates.add(new CrossDate(29, 1, 29));
			crossDates.add(new CrossDate(19, 1, 31));
			crossDates.add(new CrossDate(20, 1, 34));

			crossDates.add(new CrossDate(19, 1, 38));
			crossDates.add(new CrossDate(20, 1, 40));
			crossDates.add(new CrossDate(20, 1, 44));
			crossDates.add(new CrossDate(19, 1, 50));
			crossDates.add(new CrossDate(29, 1, 57));

			crossDates.add(new CrossDate(20, 1, 63));
			crossDates.add(new CrossDate(29, 1, 67));
			crossDates.add(new CrossDate(19, 1, 80));
			crossDates.add(new CrossDate(20, 1, 82));
			crossDates.add(new CrossDate(20, 1, 84));

			crossDates.add(new CrossDate(29, 1, 86));
			crossDates.add(new CrossDate(19, 1, 88));
			crossDates.add(new CrossDate(20, 1, 90));
			crossDates.add(new CrossDate(20, 1, 91));
			crossDates.add(new CrossDate(29, 1, 93));

			crossDates.add(new CrossDate(19, 1, 95));
			crossDates.add(new CrossDate(29, 1, 100));
			crossDates.add(new CrossDate(20, 1, 102));
			crossDates.add(new CrossDate(19, 1, 104));
			crossDates.add(new CrossDate(19, 1, 105));
			break;
		// 19/20-crossId:38
		case 38:
			crossDates.add(new CrossDate(29, 1, 1));
			crossDates.add(new CrossDate(19, 1, 5));
			crossDates.add(new CrossDate(20, 1, 8));
			crossDates.add(new CrossDate(29, 1, 12));
			crossDates.add(new CrossDate(20, 1, 18));

			crossDates.add(new CrossDate(29, 1, 22));
			crossDates.add(new CrossDate(19, 1, 26));
			crossDates.add(new CrossDate(29, 1, 29));
			crossDates.add(new CrossDate(20, 1, 31));
			crossDates.add(new CrossDate(20, 1, 34));

			crossDates.add(new CrossDate(19, 1, 38));
			crossDates.add(new CrossDate(29, 1, 40));
			crossDates.add(new CrossDate(19, 1, 48));
			crossDates.add(new CrossDate(19, 1, 57));
			crossDates.add(new CrossDate(20, 1, 63));

			crossDates.add(new CrossDate(19, 1, 65));
			crossDates.add(new CrossDate(19, 1, 74));
			crossDates.add(new CrossDate(19, 1, 80));
			crossDates.add(new CrossDate(29, 1, 82));
			crossDates.add(new CrossDate(20, 1, 84));

			crossDates.add(new CrossDate(19, 1, 86));
			crossDates.add(new CrossDate(29, 1, 88));
			crossDates.add(new CrossDate(20, 1, 90));
			crossDates.add(new CrossDate(20, 1, 91));
			crossDates.add(new CrossDate(19, 1, 93));

			crossDates.add(new CrossDate(29, 1, 95));
			crossDates.add(new CrossDate(20, 1, 100));
			crossDates.add(new CrossDate(20, 1, 102));
			crossDates.add(new CrossDate(19, 1, 104));
			crossDates.add(new CrossDate(29, 1, 105));
			break;
		case 39:
			crossDates.add(new CrossDate(29, 1, 1));
			crossDates.add(new CrossDate(19, 1, 5));
			crossDates.add(new CrossDate(20, 1, 8));
			crossDates.add(new CrossDate(29, 1, 12));
			crossDates.add(new CrossDate(20, 1, 18));

			crossDates.add(new CrossDate(29, 1, 22));
			crossDates.add(new CrossDate(19, 1, 26));
			crossDates.add(new CrossDate(29, 1, 29));
			crossDates.add(new CrossDate(20, 1, 31));
			crossDates.add(new CrossDate(20, 1, 34));

			crossDates.add(new CrossDate(19, 1, 38));
			crossDates.add(new CrossDate(19, 1, 40));
			crossDates.add(new CrossDate(29, 1, 44));
			crossDates.add(new CrossDate(19, 1, 48));
			crossDates.add(new CrossDate(29, 1, 50));

			crossDates.add(new CrossDate(29, 1, 57));
			crossDates.add(new CrossDate(20, 1, 63));
			crossDates.add(new CrossDate(20, 1, 65));
			crossDates.add(new CrossDate(19, 1, 67));
			crossDates.add(new CrossDate(29, 1, 74));

			crossDates.add(new CrossDate(19, 1, 80));
			crossDates.add(new CrossDate(29, 1, 82));
			crossDates.add(new CrossDate(29, 1, 84));
			crossDates.add(new CrossDate(19, 1, 86));
			crossDates.add(new CrossDate(19, 1, 88));

			crossDates.add(new CrossDate(20, 1, 90));
			crossDates.add(new CrossDate(29, 1, 91));
			crossDates.add(new CrossDate(19, 1, 93));
			crossDates.add(new CrossDate(19, 1, 95));
			crossDates.add(new CrossDate(20, 1, 100));

			crossDates.add(new CrossDate(29, 1, 102));
			crossDates.add(new CrossDate(19, 1, 104));
			crossDates.add(new CrossDate(29, 1, 105));
			break;
		case 40:
			// crossId 40 opens with ID 20 instead of 29 and uses only IDs 19, 20 and 31.
			crossDates.add(new CrossDate(20, 1, 1));
			crossDates.add(new CrossDate(20, 1, 5));
			crossDates.add(new CrossDate(19, 1, 8));
			crossDates.add(new CrossDate(20, 1, 12));
			crossDates.add(new CrossDate(19, 1, 18));

			crossDates.add(new CrossDate(20, 1, 22));
			crossDates.add(new CrossDate(19, 1, 26));
			crossDates.add(new CrossDate(20, 1, 29));
			crossDates.add(new CrossDate(19, 1, 31));
			crossDates.add(new CrossDate(19, 1, 34));

			crossDates.add(new CrossDate(19, 1, 38));
			crossDates.add(new CrossDate(20, 1, 40));
			crossDates.add(new CrossDate(20, 1, 44));
			crossDates.add(new CrossDate(19, 1, 48));
			crossDates.add(new CrossDate(20, 1, 50));

			crossDates.add(new CrossDate(20, 1, 57));
			crossDates.add(new CrossDate(20, 1, 63));
			crossDates.add(new CrossDate(19, 1, 65));
			crossDates.add(new CrossDate(19, 1, 67));
			crossDates.add(new CrossDate(20, 1, 74));

			// ID 31 occurs once in crossId 40's list, at comeTime 80.
			crossDates.add(new CrossDate(31, 1, 80));
			crossDates.add(new CrossDate(19, 1, 82));
			crossDates.add(new CrossDate(20, 1, 86));
			crossDates.add(new CrossDate(20, 1, 88));
			crossDates.add(new CrossDate(19, 1, 90));

			crossDates.add(new CrossDate(20, 1, 91));
			crossDates.add(new CrossDate(19, 1, 92));
			crossDates.add(new CrossDate(20, 1, 93));
			crossDates.add(new CrossDate(20, 1, 95));
			crossDates.add(new CrossDate(20, 1, 100));

			crossDates.add(new CrossDate(19, 1, 102));
			crossDates.add(new CrossDate(20, 1, 104));
			crossDates.add(new CrossDate(19, 1, 105));
			break;
		// No entries are added for an unknown crossId, so the caller gets an empty but usable
		// list.
		default:
			break;
		}
		// For crossIds 1–40 the largest comeTime in the returned list equals getAlltime for the
		// same crossId. No code here enforces that match, so editing one table leaves the other
		// unchanged.
		return crossDates;
	}

	public float getComeTime() {
		// This returns the stored float; for table entries it always holds a whole number.
		return comeTime;
	}

	public void setComeTime(float comeTime) {
		// Changing the time leaves the entry at its current index, because nothing in this class
		// re-sorts a list after it is built.
		this.comeTime = comeTime;
	}

}
