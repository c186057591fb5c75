package com.quadebex.common.util;

/**
 * Each group restarts its numbering, so H_LEFT, V_TOP and ARROW_NO are all 0. A value has meaning
 * only within its own group, and LINE_NOT is the only negative one.
 */
public class UbiConstants {

	

    /** 수평 */
    public final static int DIR_HORIZONTAL = 0;
    /** 수직 */
    public final static int DIR_VERTICAL = 1;
    /** 회전 90도 */
    public final static int DIR_ROTATE_90 = 2;
    /** 회전 180도 */
    public final static int DIR_ROTATE_180 = 3;
    /** 회전 270도 */
    public final static int DIR_ROTATE_270 = 4;
    
	/** 가로 정렬 - 왼쪽 */
    public final static int H_LEFT 		= 0;
    /** 가로 정렬 - 가운데 */
    public final static int H_CENTER 	= 1;
    /** 가로 정렬 - 오른쪽 */
    public final static int H_RIGHT 	= 2;
    /** 가로 정렬 - 양쪽 */
    public final static int H_BOTH 		= 3;
    /** 가로 정렬 - 배분 */
    public final static int H_DISTRIBUTE = 4;

	/** 세로 정렬 - 위쪽 */
    public static final int V_TOP		= 0;
    /** 세로 정렬 - 가운데 */
    public static final int V_CENTER 	= 1;
    /** 세로 정렬 - 아래쪽 */
    public static final int V_BOTTOM 	= 2;
    /** 세로 정렬 - 양쪽 */
    public static final int V_BOTH 	 	= 3;

	/** 라인 패턴 - 없음 */
	public final static int LINE_NOT = -1;
  	/** 라인 패턴 - 실선 */
	public final static int LINE_NORMAL = 0;
  	/** 라인 패턴 - 점선 */
	public final static int LINE_DOT = 1;
  	/** 라인 패턴 - 긴점선 */
	public final static int LINE_LONGDOT = 2;
  	/** 라인 패턴 - 교차선 */
	public final static int LINE_ALTER = 3;

	/** 화살표 패턴 - 없음 */
	public final static int ARROW_NO = 0;
  	/** 화살표 패턴 - 일반 화살표 */
	public final static int ARROW_NORMAL = 1;
	/** 화살표 패턴 - 열린 화살표 */
	public final static int ARROW_OPEN = 2;
	/** 화살표 패턴 - 스텔스 화살표 */
	public final static int ARROW_STEALTH = 3;
	/** 화살표 패턴 - 마름모형 화살표 */
	public final static int ARROW_DIAMOND = 4;
	/** 화살표 패턴 - 타원형 화살표 */
	public final static int ARROW_OVAL = 5;

	/** 화살표 방향 - 왼쪽 */
	public final static int ARROW_LEFT = 0;
	/** 화살표 방향 - 오른쪽 */
	public final static int ARROW_RIGHT = 1;
}
