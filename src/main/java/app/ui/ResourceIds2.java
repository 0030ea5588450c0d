package app.ui;

/**
 * Holder for static int arrays and int constants only. The class is final and its only constructor
 * is private, so it is never subclassed, and no instances are created outside it. Every field is
 * static and final, so the arrays and constants are read straight off the class.
 */
public final class ResourceIds2 {
    /**
     * Each array lists its values in ascending numeric order, and no array repeats a value. The
     * smaller values, where present, always come before the 2130968xxx and 2130969xxx ones. Code
     * that reads these arrays by position depends on that order. Inserting a value in the middle
     * shifts every later position by one. This array holds 29 entries, at positions 0 through 28.
     */
    public static final int[] idsGw = {2130968636, 2130968638, 2130968639, 2130968764, 2130968765, 2130968766, 2130968767, 2130968768, 2130968769, 2130968786, 2130968800, 2130968801, 2130968845, 2130968902, 2130968908, 2130968915, 2130968916, 2130968926, 2130968942, 2130968959, 2130969065, 2130969100, 2130969172, 2130969176, 2130969177, 2130969249, 2130969252, 2130969337, 2130969351};
    /**
     * A one-entry array still gives a valid position 0. Its single value, 16842931, also opens
     * idsTD and idsND2.
     */
    public static final int[] idsAw = {16842931};
    public static final int[] idsEw = {16843071};
    /**
     * This array has length 0. A loop over it runs zero times, and any indexed read such as
     * idsLw[0] throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] idsLw = {};
    /**
     * Five of these six values also appear in idsGw: 2130968636, 2130968638, 2130968902,
     * 2130969252 and 2130969351. Only 2130968740 is unique to this array.
     */
    public static final int[] idsPw = {2130968636, 2130968638, 2130968740, 2130968902, 2130969252, 2130969351};
    public static final int[] idsIw = {2130968851, 2130968943};
    public static final int[] idsYw = {16842994, 2130968677, 2130968678, 2130969050, 2130969051, 2130969097, 2130969220, 2130969222};
    /**
     * idsVc holds exactly the same six values in the same order. They are still two separate array
     * objects, so a change to one is not seen through the other.
     */
    public static final int[] idsBD = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] idsLD = {16842960, 16843161};
    /**
     * This array starts with 16843161, which is also the last entry of idsLD and the only entry of
     * idskc.
     */
    public static final int[] idsQD = {16843161, 16843849, 16843850, 16843851};
    public static final int[] idsVD = {16842964, 16843919, 16844096, 2130968845, 2130968852, 2130969042};
    public static final int[] idsZD = {2130969236, 2130969237, 2130969238, 2130969239};
    public static final int[] idsRD = {2130969038, 2130969039};
    public static final int[] idsGD = {16843033, 2130969233, 2130969335, 2130969336};
    public static final int[] idsBD2 = {16843074, 2130969332, 2130969333, 2130969334};
    public static final int[] idsWD = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * The last four values here are 2130968876, 2130968885, 2130969295 and 2130969323. They are
     * also the last four of idsnc, and they appear in the same order in both arrays.
     */
    public static final int[] idsUD = {16842804, 2130968629, 2130968630, 2130968631, 2130968632, 2130968633, 2130968806, 2130968807, 2130968809, 2130968812, 2130968816, 2130968817, 2130968818, 2130968819, 2130968871, 2130968876, 2130968885, 2130968973, 2130969043, 2130969295, 2130969323};
    /**
     * This is the longest array in the class: 2 small values followed by 123 larger ones, 125
     * entries in total, at positions 0 through 124. The larger values mostly run in unbroken
     * stretches, such as 2130968580 through 2130968592, so a gap inside a run is where a value is
     * absent.
     */
    public static final int[] idsPD = {16842839, 16842926, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968592, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968613, 2130968617, 2130968618, 2130968619, 2130968620, 2130968627, 2130968656, 2130968670, 2130968671, 2130968672, 2130968673, 2130968674, 2130968680, 2130968681, 2130968707, 2130968712, 2130968746, 2130968747, 2130968748, 2130968749, 2130968750, 2130968751, 2130968752, 2130968753, 2130968754, 2130968757, 2130968778, 2130968794, 2130968795, 2130968796, 2130968803, 2130968805, 2130968821, 2130968822, 2130968824, 2130968826, 2130968838, 2130968915, 2130968941, 2130969046, 2130969047, 2130969048, 2130969049, 2130969052, 2130969053, 2130969054, 2130969055, 2130969056, 2130969057, 2130969058, 2130969059, 2130969060, 2130969115, 2130969116, 2130969117, 2130969171, 2130969173, 2130969188, 2130969189, 2130969190, 2130969191, 2130969203, 2130969204, 2130969206, 2130969207, 2130969230, 2130969231, 2130969266, 2130969306, 2130969307, 2130969308, 2130969309, 2130969311, 2130969312, 2130969313, 2130969314, 2130969318, 2130969320, 2130969362, 2130969363, 2130969364, 2130969365, 2130969387, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398};
    public static final int[] idsXD = {2130968640, 2130968860, 2130968861, 2130968862, 2130968863, 2130968909};
    public static final int[] idsED = {2130968845, 2130968952, 2130968955, 2130968957, 2130968958, 2130968962, 2130968963, 2130968964, 2130968970, 2130969081};
    public static final int[] idsOD = {2130968649, 2130968650, 2130968652, 2130968653};
    public static final int[] idsID = {2130968621};
    public static final int[] idsKD = {16843071, 16843072, 2130968692, 2130968693, 2130968694, 2130968696, 2130968697, 2130968698, 2130968770, 2130968771, 2130968772, 2130968773, 2130968774};
    public static final int[] idsXD2 = {16842804, 16842923, 16843039, 16843087, 16843237, 2130968709, 2130968710, 2130968711, 2130968713, 2130968714, 2130968715, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721, 2130968722, 2130968727, 2130968728, 2130968729, 2130968733, 2130968734, 2130968735, 2130968736, 2130968737, 2130968738, 2130968739, 2130968907, 2130968927, 2130968931, 2130969196, 2130969218, 2130969321, 2130969326};
    public static final int[] idsMD = {2130968708, 2130968723, 2130968724, 2130968725, 2130969223, 2130969225};
    public static final int[] idsAD = {2130968743, 2130968744, 2130968775, 2130968853, 2130968854, 2130968855, 2130968856, 2130968857, 2130968858, 2130968859, 2130969198, 2130969200, 2130969241, 2130969337, 2130969338, 2130969361};
    public static final int[] idsWD2 = {2130968983, 2130968984};
    public static final int[] idsDD = {16843173, 16843551, 2130968622};
    public static final int[] idsCD = {16843015, 2130968675, 2130968683, 2130968684};
    /**
     * This array has 60 entries. Its middle run, 2130968985 through 2130969034 with 2130969026
     * left out, is the same as the middle run of idsJD. The entries 2130968759 and 2130969037
     * appear here but not in idsJD.
     */
    public static final int[] idsCD2 = {16842948, 16843039, 16843040, 16843071, 16843072, 2130968645, 2130968646, 2130968706, 2130968759, 2130968760, 2130968985, 2130968986, 2130968987, 2130968988, 2130968989, 2130968990, 2130968991, 2130968992, 2130968993, 2130968994, 2130968995, 2130968996, 2130968997, 2130968998, 2130968999, 2130969000, 2130969001, 2130969002, 2130969003, 2130969004, 2130969005, 2130969006, 2130969007, 2130969008, 2130969009, 2130969010, 2130969011, 2130969012, 2130969013, 2130969014, 2130969015, 2130969016, 2130969017, 2130969018, 2130969019, 2130969020, 2130969021, 2130969022, 2130969023, 2130969024, 2130969025, 2130969027, 2130969028, 2130969029, 2130969030, 2130969031, 2130969032, 2130969033, 2130969034, 2130969037};
    public static final int[] idsSD = {2130968761, 2130968846};
    /**
     * This array has 80 entries, at positions 0 through 79. The first 27 are smaller values, and
     * the rest repeat the idsCD2 run from 2130968645 onward, without 2130968759 and 2130969037.
     * The value 2130969026 is absent here and appears in idsTD instead.
     */
    public static final int[] idsJD = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968645, 2130968646, 2130968706, 2130968760, 2130968985, 2130968986, 2130968987, 2130968988, 2130968989, 2130968990, 2130968991, 2130968992, 2130968993, 2130968994, 2130968995, 2130968996, 2130968997, 2130968998, 2130968999, 2130969000, 2130969001, 2130969002, 2130969003, 2130969004, 2130969005, 2130969006, 2130969007, 2130969008, 2130969009, 2130969010, 2130969011, 2130969012, 2130969013, 2130969014, 2130969015, 2130969016, 2130969017, 2130969018, 2130969019, 2130969020, 2130969021, 2130969022, 2130969023, 2130969024, 2130969025, 2130969027, 2130969028, 2130969029, 2130969030, 2130969031, 2130969032, 2130969033, 2130969034};
    public static final int[] idsUD2 = {2130968965, 2130969240};
    /**
     * This array fills the spots missing from the idsCD2 and idsJD run. The values 2130969026,
     * 2130969035 and 2130969036 sit between entries of that run.
     */
    public static final int[] idsTD = {16842931, 2130968980, 2130968981, 2130968982, 2130969026, 2130969035, 2130969036};
    public static final int[] idsJD2 = {2130968659, 2130968660};
    public static final int[] idsHD = {2130968823};
    public static final int[] idsND = {2130968625, 2130968626, 2130968644, 2130968745, 2130968815, 2130968894, 2130969229, 2130969328};
    public static final int[] idsFD = {2130968640, 2130968643, 2130968655, 2130968845, 2130968864, 2130968865, 2130968907, 2130968925, 2130969075, 2130969175, 2130969196, 2130969218, 2130969382};
    public static final int[] idsOD2 = {2130968648};
    public static final int[] idsSD2 = {2130968960, 2130969044};
    public static final int[] idsHD2 = {2130968878, 2130968879, 2130968880, 2130968881, 2130968882, 2130968883};
    public static final int[] idsDD2 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968875, 2130968884, 2130968885, 2130968886, 2130969370};
    public static final int[] idsVD2 = {16843017, 16843264, 2130968893};
    public static final int[] idsKD2 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] idsQD2 = {16843173, 16844052};
    public static final int[] idsFD2 = {16842948};
    public static final int[] idsTD2 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968801, 2130968804, 2130969080, 2130969214};
    public static final int[] idsND2 = {16842931, 16842996, 16842997, 16843137};
    public static final int[] idsMD2 = {16843436, 16843437};
    public static final int[] idsRD2 = {16843191, 16843192, 16843193, 16843194, 2130968640, 2130968643, 2130968780, 2130968926, 2130968928, 2130968929, 2130968930, 2130968932, 2130968933, 2130969196, 2130969243, 2130969244};
    /**
     * These two values are also the last two entries of idsRD2, in the same order.
     */
    public static final int[] idsZD2 = {2130969243, 2130969244};
    public static final int[] idsYD = {2130968659, 2130968660, 2130968716, 2130968726, 2130968730, 2130968746, 2130968747, 2130968753, 2130968754, 2130968756, 2130968838, 2130968872, 2130969070, 2130969071, 2130969101, 2130969199, 2130969226, 2130969290, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969310, 2130969315, 2130969316, 2130969322};
    public static final int[] idsGD2 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    /**
     * The first values of idsGD2 (16842766, 16842960, 16843156, 16843230 and 16843231) also appear
     * here, interleaved with other values, so neither array is a prefix of the other.
     */
    public static final int[] idsAD2 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968593, 2130968611, 2130968612, 2130968623, 2130968762, 2130968932, 2130968933, 2130969103, 2130969213, 2130969366};
    public static final int[] idsED2 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969174, 2130969247};
    public static final int[] idsLD2 = {16842964, 16842973, 16843039, 2130968845, 2130968897, 2130968952, 2130968954, 2130968956, 2130968958, 2130968961, 2130968964, 2130969081};
    public static final int[] idsPD2 = {2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133};
    public static final int[] idsID2 = {2130968616, 2130968647, 2130968887, 2130968888, 2130968889, 2130968890, 2130968891, 2130968892, 2130968898, 2130968899, 2130968900, 2130968901, 2130969073, 2130969084};
    public static final int[] idsYD2 = {2130968634, 2130968635, 2130968637, 2130968654, 2130968945};
    public static final int[] idsbc = {2130968953, 2130969217};
    public static final int[] idsLc = {2130969383};
    public static final int[] idsQc = {2130968700, 2130968701, 2130968702, 2130968703, 2130968704};
    public static final int[] idsvc = {2130968787};
    public static final int[] idszc = {2130968802, 2130968949};
    public static final int[] idsrc = {16843296, 2130968615, 2130968642, 2130968763, 2130968777, 2130968782, 2130968799, 2130968811, 2130968814, 2130968831, 2130968835, 2130968837, 2130968842, 2130968844, 2130968874, 2130968914, 2130968938, 2130968944, 2130968948, 2130968972, 2130969077, 2130969079, 2130969185, 2130969212, 2130969224, 2130969319, 2130969325, 2130969386};
    public static final int[] idsGc = {2130968577, 2130968578};
    public static final int[] idsBc = {16843296, 2130968614, 2130968641, 2130968762, 2130968776, 2130968781, 2130968798, 2130968808, 2130968810, 2130968813, 2130968830, 2130968834, 2130968836, 2130968843, 2130968873, 2130968912, 2130968937, 2130968971, 2130969076, 2130969078, 2130969184, 2130969211, 2130969223, 2130969317, 2130969324, 2130969385};
    public static final int[] idsWc = {2130968903, 2130969040, 2130969041, 2130969082, 2130969083};
    public static final int[] idsuc = {2130968917, 2130968918, 2130968919, 2130968920, 2130968921, 2130968922, 2130968923, 2130968924};
    public static final int[] idsPc = {2130969142, 2130969143, 2130969144};
    public static final int[] idsxc = {2130968695, 2130969102};
    public static final int[] idsEc = {2130968934, 2130968935};
    public static final int[] idsoc = {2130969141, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969160, 2130969167};
    public static final int[] idsic = {2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157};
    public static final int[] idsKc = {2130968732, 2130968790, 2130969193, 2130969194, 2130969195, 2130969345};
    public static final int[] idsXc = {2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183};
    public static final int[] idsmc = {2130968628, 2130968682, 2130969062, 2130969063, 2130969064, 2130969067, 2130969209, 2130969381};
    public static final int[] idsAc = {2130969161, 2130969162, 2130969163, 2130969164, 2130969165};
    public static final int[] idswc = {2130969134, 2130969135, 2130969158, 2130969159, 2130969166, 2130969168};
    public static final int[] idsDc = {2130968791, 2130968792, 2130968793, 2130969346, 2130969347, 2130969348};
    public static final int[] idscc = {2130969136, 2130969137, 2130969138, 2130969140, 2130969170};
    public static final int[] idsCc = {2130969169};
    public static final int[] idsSc = {2130968576, 2130968579, 2130968788, 2130968797, 2130969045, 2130969139};
    public static final int[] idsJc = {2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360};
    public static final int[] idsUc = {16843126, 16843465, 2130969110};
    public static final int[] idstc = {2130969235};
    public static final int[] idsjc = {2130969111, 2130969114};
    public static final int[] idsHc = {16842948, 16842993, 2130968866, 2130968867, 2130968868, 2130968869, 2130968870, 2130968979, 2130969192, 2130969228, 2130969234};
    public static final int[] idsNc = {2130968947};
    public static final int[] idsfc = {2130968651};
    public static final int[] idsOc = {16842970, 16843039, 16843296, 16843364, 2130968733, 2130968758, 2130968789, 2130968895, 2130968936, 2130968978, 2130969186, 2130969187, 2130969201, 2130969202, 2130969248, 2130969253, 2130969388};
    public static final int[] idssc = {2130969226, 2130969227};
    public static final int[] idshc = {16843039, 2130968845, 2130969072};
    public static final int[] idsdc = {16842930, 16843126, 16843131, 16843362, 2130969172};
    /**
     * The contents are identical to idsBD.
     */
    public static final int[] idsVc = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * This single value also appears in idsLD and idsQD. It is never the first entry of those
     * arrays.
     */
    public static final int[] idskc = {16843161};
    public static final int[] idsqc = {16843044, 16843045, 16843074, 2130969219, 2130969232, 2130969264, 2130969265, 2130969267, 2130969329, 2130969330, 2130969331, 2130969367, 2130969368, 2130969369};
    public static final int[] idsFc = {16842754, 16842994, 16843087};
    /**
     * This array has 25 entries: 2130969268 through 2130969289, then 2130969291 through
     * 2130969293. The value 2130969290 is skipped here and appears in idsYD.
     */
    public static final int[] idsTc = {2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969291, 2130969292, 2130969293};
    /**
     * This array has 16 entries. It shares its last four values with idsUD.
     */
    public static final int[] idsnc = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130968876, 2130968885, 2130969295, 2130969323};
    /**
     * This array has 28 entries. Only its first two values are below 2130968576.
     */
    public static final int[] idsMc = {16842906, 16843088, 2130968661, 2130968662, 2130968663, 2130968664, 2130968665, 2130968666, 2130968667, 2130968668, 2130968669, 2130968781, 2130968783, 2130968784, 2130968785, 2130968849, 2130968850, 2130968904, 2130968905, 2130968906, 2130968910, 2130968911, 2130968913, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122};
    public static final int[] idsRc = {16842804, 2130968847, 2130968848};
    /**
     * This array has 30 entries. It shares the run 2130968764 through 2130968769 with idsGw, along
     * with 2130969065, 2130969172, 2130969249 and 2130969337.
     */
    public static final int[] idsZc = {16842927, 16843072, 2130968676, 2130968741, 2130968742, 2130968764, 2130968765, 2130968766, 2130968767, 2130968768, 2130968769, 2130969065, 2130969066, 2130969074, 2130969081, 2130969098, 2130969099, 2130969172, 2130969249, 2130969250, 2130969251, 2130969337, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969349, 2130969350};
    public static final int[] idsyc = {16842752, 16842970, 2130969112, 2130969113, 2130969327};
    public static final int[] idsgc = {16842964, 2130968640, 2130968643};
    public static final int[] idsac = {16842960, 16842994, 16842995};

    /**
     * Every single-letter constant from resIdA through resIdz holds 1. Because each is a static
     * final int set to a literal, javac copies the value into every class that reads it. Changing
     * it here only takes effect in callers after they are recompiled.
     */
    public static final int resIdA = 1;
    public static final int resIdB = 1;
    public static final int resIdC = 1;
    public static final int resIdD = 1;
    public static final int resIdE = 1;
    public static final int resIdF = 1;
    public static final int resIdG = 1;
    public static final int resIdH = 1;
    public static final int resIdI = 1;
    public static final int resIdJ = 1;
    public static final int resIdK = 1;
    public static final int resIdL = 1;
    public static final int resIdM = 1;
    public static final int resIdN = 1;
    public static final int resIdO = 1;
    public static final int resIdP = 1;
    public static final int resIdQ = 1;
    public static final int resIdR = 1;
    public static final int resIdS = 1;
    public static final int resIdT = 1;
    public static final int resIdU = 1;
    public static final int resIdV = 1;
    public static final int resIdW = 1;
    public static final int resIdX = 1;
    public static final int resIdY = 1;
    public static final int resIdZ = 1;
    public static final int resIda = 1;
    public static final int resIdc = 1;
    public static final int resIdd = 1;
    public static final int resIde = 1;
    public static final int resIdf = 1;
    public static final int resIdg = 1;
    public static final int resIdh = 1;
    public static final int resIdi = 1;
    public static final int resIdj = 1;
    public static final int resIdk = 1;
    public static final int resIdl = 1;
    public static final int resIdm = 1;
    public static final int resIdn = 1;
    public static final int resIdo = 1;
    public static final int resIdp = 1;
    public static final int resIdq = 1;
    public static final int resIdr = 1;
    public static final int resIds = 1;
    public static final int resIdt = 1;
    public static final int resIdu = 1;
    public static final int resIdv = 1;
    public static final int resIdw = 1;
    public static final int resIdx = 1;
    public static final int resIdy = 1;
    public static final int resIdz = 1;
    /**
     * From here on, each two-letter constant belongs to a group named by its first letter. Every
     * group uses the same second letters: A, B, E, G, K, L, P, Q, W, X, i, m, o, r, u, v, x and z,
     * plus w in most groups. In every group, A is 0, Q is 2, and w, where present, is 0. Like the
     * single-letter constants, these are compile-time constants copied into callers, so edits need
     * callers to be rebuilt.
     */
    public static final int resIdAA = 0;
    /**
     * Within every group the values keep one order: A < L ≤ Q ≤ v ≤ z ≤ r < G < B < W < u < P < x
     * < E < o < i < K < X < m. The exception is that m is 0 in some groups. Group A is an example:
     * 0, 1, 2, 3, 3, 4, 5, 7, 8, 10, 12, 15, 19, 23, 29, 45, 63, 99. A new group, or an edited
     * value, that breaks this order would be the only place in the class that does.
     */
    public static final int resIdAB = 7;
    public static final int resIdAE = 19;
    public static final int resIdAG = 5;
    public static final int resIdAK = 45;
    public static final int resIdAL = 1;
    public static final int resIdAP = 12;
    public static final int resIdAQ = 2;
    public static final int resIdAW = 8;
    public static final int resIdAX = 63;
    public static final int resIdAi = 29;
    /**
     * Across all groups, the nonzero m values run from 81 (group b) to 124 (group Z), and the X
     * values run from 56 to 80.
     */
    public static final int resIdAm = 99;
    public static final int resIdAo = 23;
    public static final int resIdAr = 4;
    public static final int resIdAu = 10;
    public static final int resIdAv = 3;
    public static final int resIdAw = 0;
    public static final int resIdAx = 15;
    public static final int resIdAz = 3;
    /**
     * Groups B and G match in every member except m, which is 88 in B and 87 in G. Several other
     * groups are just as close, so check the group letter before editing a value.
     */
    public static final int resIdBA = 0;
    public static final int resIdBB = 6;
    public static final int resIdBE = 18;
    public static final int resIdBG = 5;
    public static final int resIdBK = 41;
    public static final int resIdBL = 1;
    public static final int resIdBP = 12;
    public static final int resIdBQ = 2;
    public static final int resIdBW = 8;
    public static final int resIdBX = 58;
    public static final int resIdBi = 28;
    public static final int resIdBm = 88;
    public static final int resIdBo = 22;
    public static final int resIdBr = 4;
    public static final int resIdBu = 10;
    public static final int resIdBv = 2;
    public static final int resIdBw = 0;
    public static final int resIdBx = 15;
    public static final int resIdBz = 3;
    public static final int resIdCA = 0;
    public static final int resIdCB = 7;
    public static final int resIdCE = 19;
    public static final int resIdCG = 5;
    public static final int resIdCK = 46;
    public static final int resIdCL = 1;
    public static final int resIdCP = 13;
    public static final int resIdCQ = 2;
    public static final int resIdCW = 8;
    public static final int resIdCX = 65;
    public static final int resIdCi = 30;
    public static final int resIdCm = 103;
    public static final int resIdCo = 24;
    public static final int resIdCr = 4;
    public static final int resIdCu = 10;
    public static final int resIdCv = 3;
    public static final int resIdCw = 0;
    public static final int resIdCx = 16;
    public static final int resIdCz = 3;
    public static final int resIdDA = 0;
    public static final int resIdDB = 7;
    public static final int resIdDE = 19;
    public static final int resIdDG = 5;
    public static final int resIdDK = 45;
    public static final int resIdDL = 1;
    public static final int resIdDP = 12;
    public static final int resIdDQ = 2;
    public static final int resIdDW = 8;
    public static final int resIdDX = 64;
    public static final int resIdDi = 30;
    public static final int resIdDm = 101;
    public static final int resIdDo = 24;
    public static final int resIdDr = 4;
    public static final int resIdDu = 10;
    public static final int resIdDv = 3;
    public static final int resIdDw = 0;
    public static final int resIdDx = 15;
    public static final int resIdDz = 3;
    public static final int resIdEA = 0;
    public static final int resIdEB = 6;
    public static final int resIdEE = 19;
    public static final int resIdEG = 5;
    public static final int resIdEK = 43;
    public static final int resIdEL = 1;
    public static final int resIdEP = 12;
    public static final int resIdEQ = 2;
    public static final int resIdEW = 8;
    public static final int resIdEX = 60;
    public static final int resIdEi = 28;
    public static final int resIdEm = 93;
    public static final int resIdEo = 23;
    public static final int resIdEr = 4;
    public static final int resIdEu = 10;
    public static final int resIdEv = 3;
    public static final int resIdEw = 0;
    public static final int resIdEx = 15;
    public static final int resIdEz = 3;
    public static final int resIdFA = 0;
    public static final int resIdFB = 7;
    public static final int resIdFE = 21;
    public static final int resIdFG = 6;
    public static final int resIdFK = 51;
    public static final int resIdFL = 1;
    public static final int resIdFP = 13;
    public static final int resIdFQ = 2;
    public static final int resIdFW = 9;
    public static final int resIdFX = 73;
    public static final int resIdFi = 34;
    public static final int resIdFm = 119;
    public static final int resIdFo = 25;
    public static final int resIdFr = 5;
    public static final int resIdFu = 11;
    public static final int resIdFv = 3;
    public static final int resIdFw = 0;
    public static final int resIdFx = 17;
    public static final int resIdFz = 4;
    public static final int resIdGA = 0;
    public static final int resIdGB = 6;
    public static final int resIdGE = 18;
    public static final int resIdGG = 5;
    public static final int resIdGK = 41;
    public static final int resIdGL = 1;
    public static final int resIdGP = 12;
    public static final int resIdGQ = 2;
    public static final int resIdGW = 8;
    public static final int resIdGX = 58;
    public static final int resIdGi = 28;
    public static final int resIdGm = 87;
    public static final int resIdGo = 22;
    public static final int resIdGr = 4;
    public static final int resIdGu = 10;
    public static final int resIdGv = 2;
    public static final int resIdGw = 0;
    public static final int resIdGx = 15;
    public static final int resIdGz = 3;
    public static final int resIdHA = 0;
    public static final int resIdHB = 7;
    public static final int resIdHE = 20;
    public static final int resIdHG = 5;
    public static final int resIdHK = 48;
    public static final int resIdHL = 1;
    public static final int resIdHP = 13;
    public static final int resIdHQ = 2;
    public static final int resIdHW = 9;
    public static final int resIdHX = 68;
    public static final int resIdHi = 31;
    public static final int resIdHm = 109;
    public static final int resIdHo = 24;
    public static final int resIdHr = 4;
    public static final int resIdHu = 10;
    public static final int resIdHv = 3;
    public static final int resIdHw = 0;
    public static final int resIdHx = 16;
    public static final int resIdHz = 4;
    public static final int resIdIA = 0;
    public static final int resIdIB = 8;
    public static final int resIdIE = 22;
    public static final int resIdIG = 6;
    public static final int resIdIK = 55;
    public static final int resIdIL = 2;
    public static final int resIdIP = 14;
    public static final int resIdIQ = 2;
    public static final int resIdIW = 9;
    public static final int resIdIX = 79;
    public static final int resIdIi = 38;
    /**
     * In groups I, Y, a, e, g, l, p and y, m is 0 rather than the largest value. The groups I, Y,
     * a, e, g, l and p also have no w constant. Group y keeps w at 0.
     */
    public static final int resIdIm = 0;
    public static final int resIdIo = 27;
    public static final int resIdIr = 5;
    public static final int resIdIu = 11;
    public static final int resIdIv = 3;
    public static final int resIdIx = 18;
    public static final int resIdIz = 4;
    public static final int resIdJA = 0;
    public static final int resIdJB = 7;
    public static final int resIdJE = 20;
    public static final int resIdJG = 5;
    public static final int resIdJK = 47;
    public static final int resIdJL = 1;
    public static final int resIdJP = 13;
    public static final int resIdJQ = 2;
    public static final int resIdJW = 8;
    public static final int resIdJX = 66;
    public static final int resIdJi = 31;
    public static final int resIdJm = 105;
    public static final int resIdJo = 24;
    public static final int resIdJr = 4;
    public static final int resIdJu = 10;
    public static final int resIdJv = 3;
    public static final int resIdJw = 0;
    public static final int resIdJx = 16;
    public static final int resIdJz = 4;
    public static final int resIdKA = 0;
    public static final int resIdKB = 7;
    public static final int resIdKE = 19;
    public static final int resIdKG = 5;
    public static final int resIdKK = 44;
    public static final int resIdKL = 1;
    public static final int resIdKP = 12;
    public static final int resIdKQ = 2;
    public static final int resIdKW = 8;
    public static final int resIdKX = 62;
    public static final int resIdKi = 29;
    public static final int resIdKm = 96;
    public static final int resIdKo = 23;
    public static final int resIdKr = 4;
    public static final int resIdKu = 10;
    public static final int resIdKv = 3;
    public static final int resIdKw = 0;
    public static final int resIdKx = 15;
    public static final int resIdKz = 3;
    public static final int resIdLA = 0;
    public static final int resIdLB = 6;
    public static final int resIdLE = 18;
    public static final int resIdLG = 5;
    public static final int resIdLK = 39;
    public static final int resIdLL = 1;
    public static final int resIdLP = 12;
    public static final int resIdLQ = 2;
    public static final int resIdLW = 8;
    public static final int resIdLX = 56;
    public static final int resIdLi = 27;
    public static final int resIdLm = 82;
    public static final int resIdLo = 22;
    public static final int resIdLr = 4;
    public static final int resIdLu = 9;
    public static final int resIdLv = 2;
    public static final int resIdLw = 0;
    public static final int resIdLx = 14;
    public static final int resIdLz = 3;
    public static final int resIdMA = 0;
    public static final int resIdMB = 7;
    public static final int resIdME = 21;
    public static final int resIdMG = 6;
    public static final int resIdMK = 52;
    public static final int resIdML = 2;
    public static final int resIdMP = 14;
    public static final int resIdMQ = 2;
    public static final int resIdMW = 9;
    public static final int resIdMX = 75;
    public static final int resIdMi = 35;
    public static final int resIdMm = 122;
    public static final int resIdMo = 26;
    public static final int resIdMr = 5;
    public static final int resIdMu = 11;
    public static final int resIdMv = 3;
    public static final int resIdMw = 0;
    public static final int resIdMx = 17;
    public static final int resIdMz = 4;
    public static final int resIdNA = 0;
    public static final int resIdNB = 7;
    public static final int resIdNE = 20;
    public static final int resIdNG = 6;
    public static final int resIdNK = 48;
    public static final int resIdNL = 1;
    public static final int resIdNP = 13;
    public static final int resIdNQ = 2;
    public static final int resIdNW = 9;
    public static final int resIdNX = 69;
    public static final int resIdNi = 32;
    public static final int resIdNm = 110;
    public static final int resIdNo = 24;
    public static final int resIdNr = 4;
    public static final int resIdNu = 11;
    public static final int resIdNv = 3;
    public static final int resIdNw = 0;
    public static final int resIdNx = 16;
    public static final int resIdNz = 4;
    public static final int resIdOA = 0;
    public static final int resIdOB = 7;
    public static final int resIdOE = 20;
    public static final int resIdOG = 6;
    public static final int resIdOK = 49;
    public static final int resIdOL = 1;
    public static final int resIdOP = 13;
    public static final int resIdOQ = 2;
    public static final int resIdOW = 9;
    public static final int resIdOX = 70;
    public static final int resIdOi = 32;
    public static final int resIdOm = 112;
    public static final int resIdOo = 25;
    public static final int resIdOr = 5;
    public static final int resIdOu = 11;
    public static final int resIdOv = 3;
    public static final int resIdOw = 0;
    public static final int resIdOx = 16;
    public static final int resIdOz = 4;
    public static final int resIdPA = 0;
    public static final int resIdPB = 6;
    public static final int resIdPE = 19;
    public static final int resIdPG = 5;
    public static final int resIdPK = 42;
    public static final int resIdPL = 1;
    public static final int resIdPP = 12;
    public static final int resIdPQ = 2;
    public static final int resIdPW = 8;
    public static final int resIdPX = 59;
    public static final int resIdPi = 28;
    public static final int resIdPm = 91;
    public static final int resIdPo = 23;
    public static final int resIdPr = 4;
    public static final int resIdPu = 10;
    public static final int resIdPv = 2;
    public static final int resIdPw = 0;
    public static final int resIdPx = 15;
    public static final int resIdPz = 3;
    public static final int resIdQA = 0;
    public static final int resIdQB = 6;
    public static final int resIdQE = 18;
    public static final int resIdQG = 5;
    public static final int resIdQK = 39;
    public static final int resIdQL = 1;
    public static final int resIdQP = 12;
    public static final int resIdQQ = 2;
    public static final int resIdQW = 8;
    public static final int resIdQX = 57;
    public static final int resIdQi = 27;
    public static final int resIdQm = 83;
    public static final int resIdQo = 22;
    public static final int resIdQr = 4;
    public static final int resIdQu = 9;
    public static final int resIdQv = 2;
    public static final int resIdQw = 0;
    public static final int resIdQx = 14;
    public static final int resIdQz = 3;
    public static final int resIdRA = 0;
    public static final int resIdRB = 7;
    public static final int resIdRE = 21;
    public static final int resIdRG = 6;
    public static final int resIdRK = 53;
    public static final int resIdRL = 2;
    public static final int resIdRP = 14;
    public static final int resIdRQ = 2;
    public static final int resIdRW = 9;
    public static final int resIdRX = 75;
    public static final int resIdRi = 35;
    public static final int resIdRm = 123;
    public static final int resIdRo = 26;
    public static final int resIdRr = 5;
    public static final int resIdRu = 11;
    public static final int resIdRv = 3;
    public static final int resIdRw = 0;
    public static final int resIdRx = 17;
    public static final int resIdRz = 4;
    public static final int resIdSA = 0;
    public static final int resIdSB = 7;
    public static final int resIdSE = 20;
    public static final int resIdSG = 5;
    public static final int resIdSK = 46;
    public static final int resIdSL = 1;
    public static final int resIdSP = 13;
    public static final int resIdSQ = 2;
    public static final int resIdSW = 8;
    public static final int resIdSX = 66;
    public static final int resIdSi = 30;
    public static final int resIdSm = 104;
    public static final int resIdSo = 24;
    public static final int resIdSr = 4;
    public static final int resIdSu = 10;
    public static final int resIdSv = 3;
    public static final int resIdSw = 0;
    public static final int resIdSx = 16;
    public static final int resIdSz = 3;
    public static final int resIdTA = 0;
    public static final int resIdTB = 7;
    public static final int resIdTE = 21;
    public static final int resIdTG = 6;
    public static final int resIdTK = 52;
    public static final int resIdTL = 1;
    public static final int resIdTP = 13;
    public static final int resIdTQ = 2;
    public static final int resIdTW = 9;
    public static final int resIdTX = 74;
    public static final int resIdTi = 34;
    public static final int resIdTm = 120;
    public static final int resIdTo = 25;
    public static final int resIdTr = 5;
    public static final int resIdTu = 11;
    public static final int resIdTv = 3;
    public static final int resIdTw = 0;
    public static final int resIdTx = 17;
    public static final int resIdTz = 4;
    public static final int resIdUA = 0;
    public static final int resIdUB = 7;
    public static final int resIdUE = 20;
    public static final int resIdUG = 5;
    public static final int resIdUK = 47;
    public static final int resIdUL = 1;
    public static final int resIdUP = 13;
    public static final int resIdUQ = 2;
    public static final int resIdUW = 8;
    public static final int resIdUX = 67;
    public static final int resIdUi = 31;
    public static final int resIdUm = 106;
    public static final int resIdUo = 24;
    public static final int resIdUr = 4;
    public static final int resIdUu = 10;
    public static final int resIdUv = 3;
    public static final int resIdUw = 0;
    public static final int resIdUx = 16;
    public static final int resIdUz = 4;
    public static final int resIdVA = 0;
    public static final int resIdVB = 7;
    public static final int resIdVE = 20;
    public static final int resIdVG = 6;
    public static final int resIdVK = 50;
    public static final int resIdVL = 1;
    public static final int resIdVP = 13;
    public static final int resIdVQ = 2;
    public static final int resIdVW = 9;
    public static final int resIdVX = 72;
    public static final int resIdVi = 33;
    public static final int resIdVm = 116;
    public static final int resIdVo = 25;
    public static final int resIdVr = 5;
    public static final int resIdVu = 11;
    public static final int resIdVv = 3;
    public static final int resIdVw = 0;
    public static final int resIdVx = 16;
    public static final int resIdVz = 4;
    public static final int resIdWA = 0;
    public static final int resIdWB = 6;
    public static final int resIdWE = 18;
    public static final int resIdWG = 5;
    public static final int resIdWK = 41;
    public static final int resIdWL = 1;
    public static final int resIdWP = 12;
    public static final int resIdWQ = 2;
    public static final int resIdWW = 8;
    public static final int resIdWX = 59;
    public static final int resIdWi = 28;
    public static final int resIdWm = 89;
    public static final int resIdWo = 23;
    public static final int resIdWr = 4;
    public static final int resIdWu = 10;
    public static final int resIdWv = 2;
    public static final int resIdWw = 0;
    public static final int resIdWx = 15;
    public static final int resIdWz = 3;
    public static final int resIdXA = 0;
    public static final int resIdXB = 7;
    public static final int resIdXE = 19;
    public static final int resIdXG = 5;
    public static final int resIdXK = 44;
    public static final int resIdXL = 1;
    public static final int resIdXP = 12;
    public static final int resIdXQ = 2;
    public static final int resIdXW = 8;
    public static final int resIdXX = 62;
    public static final int resIdXi = 29;
    public static final int resIdXm = 97;
    public static final int resIdXo = 23;
    public static final int resIdXr = 4;
    public static final int resIdXu = 10;
    public static final int resIdXv = 3;
    public static final int resIdXw = 0;
    public static final int resIdXx = 15;
    public static final int resIdXz = 3;
    public static final int resIdYA = 0;
    public static final int resIdYB = 8;
    public static final int resIdYE = 22;
    public static final int resIdYG = 6;
    public static final int resIdYK = 56;
    public static final int resIdYL = 2;
    public static final int resIdYP = 14;
    public static final int resIdYQ = 2;
    public static final int resIdYW = 9;
    /**
     * At 80, this is the largest X value of any group.
     */
    public static final int resIdYX = 80;
    public static final int resIdYi = 38;
    public static final int resIdYm = 0;
    public static final int resIdYo = 27;
    public static final int resIdYr = 5;
    public static final int resIdYu = 11;
    public static final int resIdYv = 3;
    public static final int resIdYx = 18;
    public static final int resIdYz = 4;
    public static final int resIdZA = 0;
    public static final int resIdZB = 7;
    public static final int resIdZE = 21;
    public static final int resIdZG = 6;
    public static final int resIdZK = 53;
    public static final int resIdZL = 2;
    public static final int resIdZP = 14;
    public static final int resIdZQ = 2;
    public static final int resIdZW = 9;
    public static final int resIdZX = 76;
    public static final int resIdZi = 36;
    /**
     * At 124, this is the largest value of any constant in the class. It equals the last position
     * in idsPD, which has 125 entries.
     */
    public static final int resIdZm = 124;
    public static final int resIdZo = 26;
    public static final int resIdZr = 5;
    public static final int resIdZu = 11;
    public static final int resIdZv = 3;
    public static final int resIdZw = 0;
    public static final int resIdZx = 17;
    public static final int resIdZz = 4;
    public static final int resIdaA = 0;
    public static final int resIdaB = 7;
    public static final int resIdaE = 21;
    public static final int resIdaG = 6;
    public static final int resIdaK = 54;
    public static final int resIdaL = 2;
    public static final int resIdaP = 14;
    public static final int resIdaQ = 2;
    public static final int resIdaW = 9;
    public static final int resIdaX = 77;
    public static final int resIdai = 37;
    public static final int resIdam = 0;
    public static final int resIdao = 26;
    public static final int resIdar = 5;
    public static final int resIdau = 11;
    public static final int resIdav = 3;
    public static final int resIdax = 17;
    public static final int resIdaz = 4;
    public static final int resIdbA = 0;
    public static final int resIdbB = 6;
    public static final int resIdbE = 18;
    public static final int resIdbG = 5;
    public static final int resIdbK = 39;
    public static final int resIdbL = 1;
    public static final int resIdbP = 12;
    public static final int resIdbQ = 2;
    public static final int resIdbW = 8;
    public static final int resIdbX = 56;
    public static final int resIdbi = 27;
    public static final int resIdbm = 81;
    public static final int resIdbo = 22;
    public static final int resIdbr = 4;
    public static final int resIdbu = 9;
    public static final int resIdbv = 2;
    public static final int resIdbw = 0;
    public static final int resIdbx = 14;
    public static final int resIdbz = 3;
    public static final int resIdcA = 0;
    public static final int resIdcB = 7;
    public static final int resIdcE = 19;
    public static final int resIdcG = 5;
    public static final int resIdcK = 46;
    public static final int resIdcL = 1;
    public static final int resIdcP = 13;
    public static final int resIdcQ = 2;
    public static final int resIdcW = 8;
    public static final int resIdcX = 65;
    public static final int resIdci = 30;
    public static final int resIdcm = 102;
    public static final int resIdco = 24;
    public static final int resIdcr = 4;
    public static final int resIdcu = 10;
    public static final int resIdcv = 3;
    public static final int resIdcw = 0;
    public static final int resIdcx = 15;
    public static final int resIdcz = 3;
    public static final int resIddA = 0;
    public static final int resIddB = 7;
    public static final int resIddE = 20;
    public static final int resIddG = 6;
    public static final int resIddK = 50;
    public static final int resIddL = 1;
    public static final int resIddP = 13;
    public static final int resIddQ = 2;
    public static final int resIddW = 9;
    public static final int resIddX = 71;
    public static final int resIddi = 33;
    public static final int resIddm = 115;
    public static final int resIddo = 25;
    public static final int resIddr = 5;
    public static final int resIddu = 11;
    public static final int resIddv = 3;
    public static final int resIddw = 0;
    public static final int resIddx = 16;
    public static final int resIddz = 4;
    public static final int resIdeA = 0;
    public static final int resIdeB = 7;
    public static final int resIdeE = 21;
    public static final int resIdeG = 6;
    public static final int resIdeK = 54;
    public static final int resIdeL = 2;
    public static final int resIdeP = 14;
    public static final int resIdeQ = 2;
    public static final int resIdeW = 9;
    public static final int resIdeX = 78;
    public static final int resIdei = 37;
    public static final int resIdem = 0;
    public static final int resIdeo = 26;
    public static final int resIder = 5;
    public static final int resIdeu = 11;
    public static final int resIdev = 3;
    public static final int resIdex = 17;
    public static final int resIdez = 4;
    public static final int resIdfA = 0;
    public static final int resIdfB = 7;
    public static final int resIdfE = 20;
    public static final int resIdfG = 6;
    public static final int resIdfK = 49;
    public static final int resIdfL = 1;
    public static final int resIdfP = 13;
    public static final int resIdfQ = 2;
    public static final int resIdfW = 9;
    public static final int resIdfX = 69;
    public static final int resIdfi = 32;
    public static final int resIdfm = 111;
    public static final int resIdfo = 25;
    public static final int resIdfr = 5;
    public static final int resIdfu = 11;
    public static final int resIdfv = 3;
    public static final int resIdfw = 0;
    public static final int resIdfx = 16;
    public static final int resIdfz = 4;
    public static final int resIdgA = 0;
    public static final int resIdgB = 7;
    public static final int resIdgE = 21;
    public static final int resIdgG = 6;
    public static final int resIdgK = 54;
    public static final int resIdgL = 2;
    public static final int resIdgP = 14;
    public static final int resIdgQ = 2;
    public static final int resIdgW = 9;
    public static final int resIdgX = 77;
    public static final int resIdgi = 36;
    public static final int resIdgm = 0;
    public static final int resIdgo = 26;
    public static final int resIdgr = 5;
    public static final int resIdgu = 11;
    public static final int resIdgv = 3;
    public static final int resIdgx = 17;
    public static final int resIdgz = 4;
    public static final int resIdhA = 0;
    public static final int resIdhB = 7;
    public static final int resIdhE = 20;
    public static final int resIdhG = 6;
    public static final int resIdhK = 50;
    public static final int resIdhL = 1;
    public static final int resIdhP = 13;
    public static final int resIdhQ = 2;
    public static final int resIdhW = 9;
    public static final int resIdhX = 71;
    public static final int resIdhi = 33;
    public static final int resIdhm = 114;
    public static final int resIdho = 25;
    public static final int resIdhr = 5;
    public static final int resIdhu = 11;
    public static final int resIdhv = 3;
    public static final int resIdhw = 0;
    public static final int resIdhx = 16;
    public static final int resIdhz = 4;
    public static final int resIdiA = 0;
    public static final int resIdiB = 7;
    public static final int resIdiE = 19;
    public static final int resIdiG = 5;
    public static final int resIdiK = 43;
    public static final int resIdiL = 1;
    public static final int resIdiP = 12;
    public static final int resIdiQ = 2;
    public static final int resIdiW = 8;
    public static final int resIdiX = 61;
    public static final int resIdii = 29;
    public static final int resIdim = 95;
    public static final int resIdio = 23;
    public static final int resIdir = 4;
    public static final int resIdiu = 10;
    public static final int resIdiv = 3;
    public static final int resIdiw = 0;
    public static final int resIdix = 15;
    public static final int resIdiz = 3;
    public static final int resIdjA = 0;
    public static final int resIdjB = 7;
    public static final int resIdjE = 20;
    public static final int resIdjG = 5;
    public static final int resIdjK = 48;
    public static final int resIdjL = 1;
    public static final int resIdjP = 13;
    public static final int resIdjQ = 2;
    public static final int resIdjW = 8;
    public static final int resIdjX = 68;
    public static final int resIdji = 31;
    public static final int resIdjm = 108;
    public static final int resIdjo = 24;
    public static final int resIdjr = 4;
    public static final int resIdju = 10;
    public static final int resIdjv = 3;
    public static final int resIdjw = 0;
    public static final int resIdjx = 16;
    public static final int resIdjz = 4;
    public static final int resIdkA = 0;
    public static final int resIdkB = 7;
    public static final int resIdkE = 21;
    public static final int resIdkG = 6;
    public static final int resIdkK = 51;
    public static final int resIdkL = 1;
    public static final int resIdkP = 13;
    public static final int resIdkQ = 2;
    public static final int resIdkW = 9;
    public static final int resIdkX = 72;
    public static final int resIdki = 33;
    public static final int resIdkm = 117;
    public static final int resIdko = 25;
    public static final int resIdkr = 5;
    public static final int resIdku = 11;
    public static final int resIdkv = 3;
    public static final int resIdkw = 0;
    public static final int resIdkx = 17;
    public static final int resIdkz = 4;
    public static final int resIdlA = 0;
    public static final int resIdlB = 7;
    public static final int resIdlE = 22;
    public static final int resIdlG = 6;
    public static final int resIdlK = 55;
    public static final int resIdlL = 2;
    public static final int resIdlP = 14;
    public static final int resIdlQ = 2;
    public static final int resIdlW = 9;
    public static final int resIdlX = 78;
    public static final int resIdli = 37;
    public static final int resIdlm = 0;
    public static final int resIdlo = 26;
    public static final int resIdlr = 5;
    public static final int resIdlu = 11;
    public static final int resIdlv = 3;
    public static final int resIdlx = 17;
    public static final int resIdlz = 4;
    public static final int resIdmA = 0;
    public static final int resIdmB = 7;
    public static final int resIdmE = 19;
    public static final int resIdmG = 5;
    public static final int resIdmK = 44;
    public static final int resIdmL = 1;
    public static final int resIdmP = 12;
    public static final int resIdmQ = 2;
    public static final int resIdmW = 8;
    public static final int resIdmX = 63;
    public static final int resIdmi = 29;
    public static final int resIdmm = 98;
    public static final int resIdmo = 23;
    public static final int resIdmr = 4;
    public static final int resIdmu = 10;
    public static final int resIdmv = 3;
    public static final int resIdmw = 0;
    public static final int resIdmx = 15;
    public static final int resIdmz = 3;
    public static final int resIdnA = 0;
    public static final int resIdnB = 7;
    public static final int resIdnE = 21;
    public static final int resIdnG = 6;
    public static final int resIdnK = 52;
    public static final int resIdnL = 1;
    public static final int resIdnP = 14;
    public static final int resIdnQ = 2;
    public static final int resIdnW = 9;
    public static final int resIdnX = 74;
    public static final int resIdni = 35;
    public static final int resIdnm = 121;
    public static final int resIdno = 26;
    public static final int resIdnr = 5;
    public static final int resIdnu = 11;
    public static final int resIdnv = 3;
    public static final int resIdnw = 0;
    public static final int resIdnx = 17;
    public static final int resIdnz = 4;
    public static final int resIdoA = 0;
    public static final int resIdoB = 6;
    public static final int resIdoE = 19;
    public static final int resIdoG = 5;
    public static final int resIdoK = 43;
    public static final int resIdoL = 1;
    public static final int resIdoP = 12;
    public static final int resIdoQ = 2;
    public static final int resIdoW = 8;
    public static final int resIdoX = 61;
    public static final int resIdoi = 29;
    public static final int resIdom = 94;
    public static final int resIdoo = 23;
    public static final int resIdor = 4;
    public static final int resIdou = 10;
    public static final int resIdov = 3;
    public static final int resIdow = 0;
    public static final int resIdox = 15;
    public static final int resIdoz = 3;
    public static final int resIdpA = 0;
    public static final int resIdpB = 8;
    public static final int resIdpE = 22;
    public static final int resIdpG = 6;
    public static final int resIdpK = 55;
    public static final int resIdpL = 2;
    public static final int resIdpP = 14;
    public static final int resIdpQ = 2;
    public static final int resIdpW = 9;
    public static final int resIdpX = 79;
    public static final int resIdpi = 38;
    public static final int resIdpm = 0;
    public static final int resIdpo = 27;
    public static final int resIdpr = 5;
    public static final int resIdpu = 11;
    public static final int resIdpv = 3;
    public static final int resIdpx = 18;
    public static final int resIdpz = 4;
    public static final int resIdqA = 0;
    public static final int resIdqB = 7;
    public static final int resIdqE = 21;
    public static final int resIdqG = 6;
    public static final int resIdqK = 51;
    public static final int resIdqL = 1;
    public static final int resIdqP = 13;
    public static final int resIdqQ = 2;
    public static final int resIdqW = 9;
    public static final int resIdqX = 73;
    public static final int resIdqi = 34;
    public static final int resIdqm = 118;
    public static final int resIdqo = 25;
    public static final int resIdqr = 5;
    public static final int resIdqu = 11;
    public static final int resIdqv = 3;
    public static final int resIdqw = 0;
    public static final int resIdqx = 17;
    public static final int resIdqz = 4;
    public static final int resIdrA = 0;
    public static final int resIdrB = 6;
    public static final int resIdrE = 18;
    public static final int resIdrG = 5;
    public static final int resIdrK = 40;
    public static final int resIdrL = 1;
    public static final int resIdrP = 12;
    public static final int resIdrQ = 2;
    public static final int resIdrW = 8;
    public static final int resIdrX = 58;
    public static final int resIdri = 27;
    public static final int resIdrm = 86;
    public static final int resIdro = 22;
    public static final int resIdrr = 4;
    public static final int resIdru = 10;
    public static final int resIdrv = 2;
    public static final int resIdrw = 0;
    public static final int resIdrx = 15;
    public static final int resIdrz = 3;
    public static final int resIdsA = 0;
    public static final int resIdsB = 7;
    public static final int resIdsE = 20;
    public static final int resIdsG = 6;
    public static final int resIdsK = 49;
    public static final int resIdsL = 1;
    public static final int resIdsP = 13;
    public static final int resIdsQ = 2;
    public static final int resIdsW = 9;
    public static final int resIdsX = 70;
    public static final int resIdsi = 32;
    public static final int resIdsm = 113;
    public static final int resIdso = 25;
    public static final int resIdsr = 5;
    public static final int resIdsu = 11;
    public static final int resIdsv = 3;
    public static final int resIdsw = 0;
    public static final int resIdsx = 16;
    public static final int resIdsz = 4;
    public static final int resIdtA = 0;
    public static final int resIdtB = 7;
    public static final int resIdtE = 20;
    public static final int resIdtG = 5;
    public static final int resIdtK = 47;
    public static final int resIdtL = 1;
    public static final int resIdtP = 13;
    public static final int resIdtQ = 2;
    public static final int resIdtW = 8;
    public static final int resIdtX = 67;
    public static final int resIdti = 31;
    public static final int resIdtm = 107;
    public static final int resIdto = 24;
    public static final int resIdtr = 4;
    public static final int resIdtu = 10;
    public static final int resIdtv = 3;
    public static final int resIdtw = 0;
    public static final int resIdtx = 16;
    public static final int resIdtz = 4;
    public static final int resIduA = 0;
    public static final int resIduB = 6;
    public static final int resIduE = 18;
    public static final int resIduG = 5;
    public static final int resIduK = 42;
    public static final int resIduL = 1;
    public static final int resIduP = 12;
    public static final int resIduQ = 2;
    public static final int resIduW = 8;
    public static final int resIduX = 59;
    public static final int resIdui = 28;
    public static final int resIdum = 90;
    public static final int resIduo = 23;
    public static final int resIdur = 4;
    public static final int resIduu = 10;
    public static final int resIduv = 2;
    public static final int resIduw = 0;
    public static final int resIdux = 15;
    public static final int resIduz = 3;
    public static final int resIdvA = 0;
    public static final int resIdvB = 6;
    public static final int resIdvE = 18;
    public static final int resIdvG = 5;
    public static final int resIdvK = 40;
    public static final int resIdvL = 1;
    public static final int resIdvP = 12;
    public static final int resIdvQ = 2;
    public static final int resIdvW = 8;
    public static final int resIdvX = 57;
    public static final int resIdvi = 27;
    public static final int resIdvm = 84;
    public static final int resIdvo = 22;
    public static final int resIdvr = 4;
    public static final int resIdvu = 9;
    public static final int resIdvv = 2;
    public static final int resIdvw = 0;
    public static final int resIdvx = 14;
    public static final int resIdvz = 3;
    public static final int resIdwA = 0;
    public static final int resIdwB = 7;
    public static final int resIdwE = 19;
    public static final int resIdwG = 5;
    public static final int resIdwK = 45;
    public static final int resIdwL = 1;
    public static final int resIdwP = 12;
    public static final int resIdwQ = 2;
    public static final int resIdwW = 8;
    public static final int resIdwX = 64;
    public static final int resIdwi = 30;
    public static final int resIdwm = 100;
    public static final int resIdwo = 24;
    public static final int resIdwr = 4;
    public static final int resIdwu = 10;
    public static final int resIdwv = 3;
    public static final int resIdww = 0;
    public static final int resIdwx = 15;
    public static final int resIdwz = 3;
    public static final int resIdxA = 0;
    public static final int resIdxB = 6;
    public static final int resIdxE = 19;
    public static final int resIdxG = 5;
    public static final int resIdxK = 42;
    public static final int resIdxL = 1;
    public static final int resIdxP = 12;
    public static final int resIdxQ = 2;
    public static final int resIdxW = 8;
    public static final int resIdxX = 60;
    public static final int resIdxi = 28;
    public static final int resIdxm = 92;
    public static final int resIdxo = 23;
    public static final int resIdxr = 4;
    public static final int resIdxu = 10;
    public static final int resIdxv = 3;
    public static final int resIdxw = 0;
    public static final int resIdxx = 15;
    public static final int resIdxz = 3;
    public static final int resIdyA = 0;
    public static final int resIdyB = 7;
    public static final int resIdyE = 21;
    public static final int resIdyG = 6;
    public static final int resIdyK = 53;
    public static final int resIdyL = 2;
    public static final int resIdyP = 14;
    public static final int resIdyQ = 2;
    public static final int resIdyW = 9;
    public static final int resIdyX = 76;
    public static final int resIdyi = 36;
    public static final int resIdym = 0;
    public static final int resIdyo = 26;
    public static final int resIdyr = 5;
    public static final int resIdyu = 11;
    public static final int resIdyv = 3;
    public static final int resIdyw = 0;
    public static final int resIdyx = 17;
    public static final int resIdyz = 4;
    public static final int resIdzA = 0;
    public static final int resIdzB = 6;
    public static final int resIdzE = 18;
    public static final int resIdzG = 5;
    public static final int resIdzK = 40;
    public static final int resIdzL = 1;
    public static final int resIdzP = 12;
    public static final int resIdzQ = 2;
    public static final int resIdzW = 8;
    public static final int resIdzX = 57;
    public static final int resIdzi = 27;
    public static final int resIdzm = 85;
    public static final int resIdzo = 22;
    public static final int resIdzr = 4;
    public static final int resIdzu = 10;
    public static final int resIdzv = 2;
    public static final int resIdzw = 0;
    public static final int resIdzx = 14;
    public static final int resIdzz = 3;

    /**
     * Private and empty, so the class cannot be instantiated from outside. Every member is reached
     * through the class name.
     */
    private ResourceIds2() {}
}
