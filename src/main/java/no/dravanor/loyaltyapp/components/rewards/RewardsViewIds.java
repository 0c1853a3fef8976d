/*
 * Holds integer view ids for the rewards screen as public constants in two groups. In the first
 * group the numbers are written out literally and each name spells its value in hexadecimal; they
 * are declared in interleaved runs rather than numeric order. The second group copies fields of
 * the package's R.id class, so those values follow whatever the resource build assigns. The
 * literal ids are compile-time constants copied into any class that reads them. Changing one
 * therefore requires recompiling those classes, and the literals stay fixed even if resource
 * numbering shifts.
 */
package no.dravanor.loyaltyapp.components.rewards;

/**
 * View ids of the rewards screen.
 */
public final class RewardsViewIds {
  /**
   * Naming example: 0x7F080000 is 2131230720, and adding 0x171, which is 369, gives 2131231089,
   * the value here. The next constant follows the same pattern: 0x29D is 669, and 2131230720 plus
   * 669 is 2131231389.
   */
  public static final int ID_7F080171 = 2131231089;

  public static final int ID_7F08029D = 2131231389;

  public static final int ID_7F0802D8 = 2131231448;

  /**
   * Consecutive hex suffixes give consecutive values: ID_7F080171 is 2131231089 and ID_7F080172 is
   * 2131231090.
   */
  public static final int ID_7F080172 = 2131231090;

  public static final int ID_7F08029E = 2131231390;

  public static final int ID_7F0802D9 = 2131231449;

  /**
   * The first column of each group jumps here from 172 to 1C6 while the other two keep counting,
   * which shows the runs advance independently of one another.
   */
  public static final int ID_7F0801C6 = 2131231174;

  public static final int ID_7F08029F = 2131231391;

  public static final int ID_7F0802DA = 2131231450;

  public static final int ID_7F0801C7 = 2131231175;

  public static final int ID_7F0802A1 = 2131231393;

  public static final int ID_7F0802DB = 2131231451;

  public static final int ID_7F0801C8 = 2131231176;

  public static final int ID_7F0802A3 = 2131231395;

  public static final int ID_7F0802DC = 2131231452;

  public static final int ID_7F0801C9 = 2131231177;

  public static final int ID_7F0802A4 = 2131231396;

  public static final int ID_7F0802DD = 2131231453;

  /**
   * In this run 1C9 is followed by 201, so ids within one run are not always adjacent numbers.
   */
  public static final int ID_7F080201 = 2131231233;

  public static final int ID_7F0802A5 = 2131231397;

  public static final int ID_7F0802DE = 2131231454;

  public static final int ID_7F080202 = 2131231234;

  public static final int ID_7F0802A6 = 2131231398;

  public static final int ID_7F0802DF = 2131231455;

  public static final int ID_7F080203 = 2131231235;

  public static final int ID_7F0802A7 = 2131231399;

  public static final int ID_7F0802E0 = 2131231456;

  public static final int ID_7F080255 = 2131231317;

  public static final int ID_7F0802A8 = 2131231400;

  public static final int ID_7F0802E1 = 2131231457;

  public static final int ID_7F080261 = 2131231329;

  public static final int ID_7F0802A9 = 2131231401;

  public static final int ID_7F0802E2 = 2131231458;

  public static final int ID_7F080262 = 2131231330;

  public static final int ID_7F0802AA = 2131231402;

  public static final int ID_7F0802E3 = 2131231459;

  public static final int ID_7F080263 = 2131231331;

  public static final int ID_7F0802AB = 2131231403;

  public static final int ID_7F0802E4 = 2131231460;

  public static final int ID_7F080264 = 2131231332;

  public static final int ID_7F0802AC = 2131231404;

  public static final int ID_7F0802E5 = 2131231461;

  public static final int ID_7F080266 = 2131231334;

  public static final int ID_7F0802AD = 2131231405;

  public static final int ID_7F0802E6 = 2131231462;

  public static final int ID_7F080269 = 2131231337;

  public static final int ID_7F0802AE = 2131231406;

  public static final int ID_7F0802E7 = 2131231463;

  public static final int ID_7F08026B = 2131231339;

  public static final int ID_7F0802AF = 2131231407;

  public static final int ID_7F0802E8 = 2131231464;

  public static final int ID_7F08026C = 2131231340;

  public static final int ID_7F0802B0 = 2131231408;

  public static final int ID_7F0802E9 = 2131231465;

  public static final int ID_7F08026D = 2131231341;

  public static final int ID_7F0802B1 = 2131231409;

  public static final int ID_7F0802EA = 2131231466;

  public static final int ID_7F08026E = 2131231342;

  public static final int ID_7F0802B2 = 2131231410;

  public static final int ID_7F0802EC = 2131231468;

  public static final int ID_7F08026F = 2131231343;

  public static final int ID_7F0802B3 = 2131231411;

  public static final int ID_7F0802ED = 2131231469;

  public static final int ID_7F080279 = 2131231353;

  public static final int ID_7F0802B4 = 2131231412;

  public static final int ID_7F0802EE = 2131231470;

  public static final int ID_7F08027F = 2131231359;

  public static final int ID_7F0802B5 = 2131231413;

  public static final int ID_7F0802EF = 2131231471;

  public static final int ID_7F080280 = 2131231360;

  public static final int ID_7F0802B6 = 2131231414;

  public static final int ID_7F0802F0 = 2131231472;

  public static final int ID_7F080281 = 2131231361;

  public static final int ID_7F0802B7 = 2131231415;

  public static final int ID_7F0802F1 = 2131231473;

  public static final int ID_7F080282 = 2131231362;

  public static final int ID_7F0802B8 = 2131231416;

  public static final int ID_7F0802F3 = 2131231475;

  /**
   * From here each group holds four ids, and values below 0x7F080100 appear. For example, 0x33 is
   * 51, and 2131230720 plus 51 gives 2131230771.
   */
  public static final int ID_7F080033 = 2131230771;

  public static final int ID_7F080283 = 2131231363;

  public static final int ID_7F0802BA = 2131231418;

  public static final int ID_7F080318 = 2131231512;

  public static final int ID_7F080044 = 2131230788;

  public static final int ID_7F080284 = 2131231364;

  public static final int ID_7F0802BB = 2131231419;

  public static final int ID_7F080319 = 2131231513;

  public static final int ID_7F080045 = 2131230789;

  public static final int ID_7F080285 = 2131231365;

  public static final int ID_7F0802BD = 2131231421;

  public static final int ID_7F08031A = 2131231514;

  public static final int ID_7F080048 = 2131230792;

  public static final int ID_7F080286 = 2131231366;

  public static final int ID_7F0802BF = 2131231423;

  public static final int ID_7F08031B = 2131231515;

  public static final int ID_7F080049 = 2131230793;

  public static final int ID_7F080287 = 2131231367;

  public static final int ID_7F0802C0 = 2131231424;

  public static final int ID_7F08031D = 2131231517;

  public static final int ID_7F08004A = 2131230794;

  public static final int ID_7F080288 = 2131231368;

  public static final int ID_7F0802C1 = 2131231425;

  public static final int ID_7F08031E = 2131231518;

  public static final int ID_7F08004C = 2131230796;

  public static final int ID_7F080289 = 2131231369;

  public static final int ID_7F0802C3 = 2131231427;

  public static final int ID_7F08031F = 2131231519;

  public static final int ID_7F08004D = 2131230797;

  public static final int ID_7F08028A = 2131231370;

  public static final int ID_7F0802C4 = 2131231428;

  public static final int ID_7F080320 = 2131231520;

  public static final int ID_7F08004E = 2131230798;

  public static final int ID_7F08028B = 2131231371;

  public static final int ID_7F0802C5 = 2131231429;

  public static final int ID_7F080321 = 2131231521;

  public static final int ID_7F080050 = 2131230800;

  public static final int ID_7F08028C = 2131231372;

  public static final int ID_7F0802C6 = 2131231430;

  public static final int ID_7F08032B = 2131231531;

  public static final int ID_7F08006B = 2131230827;

  public static final int ID_7F08028D = 2131231373;

  public static final int ID_7F0802C7 = 2131231431;

  /**
   * 0x381 is 897, and 2131230720 plus 897 gives 2131231617.
   */
  public static final int ID_7F080381 = 2131231617;

  public static final int ID_7F0800D2 = 2131230930;

  public static final int ID_7F08028E = 2131231374;

  public static final int ID_7F0802C8 = 2131231432;

  public static final int ID_7F0803A8 = 2131231656;

  public static final int ID_7F080163 = 2131231075;

  public static final int ID_7F08028F = 2131231375;

  public static final int ID_7F0802C9 = 2131231433;

  public static final int ID_7F0803AA = 2131231658;

  public static final int ID_7F080164 = 2131231076;

  public static final int ID_7F080290 = 2131231376;

  public static final int ID_7F0802CA = 2131231434;

  /**
   * The four-column groups end with 0x3AA just above; from here the declarations return to groups
   * of three.
   */
  public static final int ID_7F080165 = 2131231077;

  public static final int ID_7F080291 = 2131231377;

  public static final int ID_7F0802CB = 2131231435;

  public static final int ID_7F080166 = 2131231078;

  public static final int ID_7F080292 = 2131231378;

  public static final int ID_7F0802CC = 2131231436;

  public static final int ID_7F080167 = 2131231079;

  public static final int ID_7F080293 = 2131231379;

  public static final int ID_7F0802CD = 2131231437;

  public static final int ID_7F080168 = 2131231080;

  public static final int ID_7F080294 = 2131231380;

  public static final int ID_7F0802CE = 2131231438;

  public static final int ID_7F080169 = 2131231081;

  public static final int ID_7F080295 = 2131231381;

  public static final int ID_7F0802CF = 2131231439;

  public static final int ID_7F08016A = 2131231082;

  public static final int ID_7F080296 = 2131231382;

  public static final int ID_7F0802D0 = 2131231440;

  public static final int ID_7F08016B = 2131231083;

  public static final int ID_7F080297 = 2131231383;

  public static final int ID_7F0802D1 = 2131231441;

  public static final int ID_7F08016C = 2131231084;

  public static final int ID_7F080298 = 2131231384;

  public static final int ID_7F0802D2 = 2131231442;

  public static final int ID_7F08016D = 2131231085;

  public static final int ID_7F080299 = 2131231385;

  public static final int ID_7F0802D3 = 2131231443;

  public static final int ID_7F08016E = 2131231086;

  public static final int ID_7F08029A = 2131231386;

  public static final int ID_7F0802D4 = 2131231444;

  public static final int ID_7F08016F = 2131231087;

  public static final int ID_7F08029B = 2131231387;

  public static final int ID_7F0802D6 = 2131231446;

  public static final int ID_7F080170 = 2131231088;

  public static final int ID_7F08029C = 2131231388;

  /**
   * Last literal id: 0x2D7 is 727, and 2131230720 plus 727 gives 2131231447.
   */
  public static final int ID_7F0802D7 = 2131231447;

  /**
   * From here each value is read from R.id in this package instead of being written out. These
   * aliases therefore track the resource build and stay correct if resources are renumbered, which
   * the literals above would not.
   */
  public static final int BANNER = R.id.banner;

  public static final int REWARDS_INFO = R.id.rewards_info;

  public static final int TERMS_ACCEPTANCE = R.id.terms_acceptance;

  /**
   * TERMS_ACCEPTANCE, CONTENT, LOADING and ERROR_VIEW parallel the RewardsViewState constants by
   * name, but nothing in this class links the two sets.
   */
  public static final int ERROR_VIEW = R.id.error_view;

  public static final int VIEW_PAGER = R.id.view_pager;

  public static final int BOTTOM_NAV = R.id.bottom_nav;

  public static final int HOME_TAB = R.id.home_tab;

  public static final int REWARDS_TAB = R.id.rewards_tab;

  public static final int HISTORY_TAB = R.id.history_tab;

  public static final int BOTTOM_SHEET = R.id.bottom_sheet;

  public static final int RECYCLER = R.id.recycler;

  public static final int CONTENT = R.id.content;

  public static final int LOADING = R.id.loading;

  /**
   * Final alias; a new R.id alias added after it leaves every existing value unchanged.
   */
  public static final int NAV_ROOT = R.id.nav_root;
}
