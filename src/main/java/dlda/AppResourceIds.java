/*
 * Holds two kinds of constants: small ints that the class comment calls indices, and int arrays of
 * attribute values, each laid out in a fixed order. An index only has meaning against the one
 * array it was laid out for, and it is valid only while it is below that array's length, so arrays
 * and indices must be changed together. No code runs here besides the static initializers that
 * build the arrays once, when the class is first loaded. The scalar fields are compile-time
 * constants, which Java copies into each class that reads them, so callers see a changed value
 * only after they are recompiled.
 */
package dlda;

/**
 * Styleable attribute arrays and the index constants used to read values from them.
 */
public final class AppResourceIds
{
    /**
     * These run from 22 to 29 without gaps. Reading position 29 needs a list of at least 30
     * entries, and of the arrays below only idListE, with exactly 30 values, and idListInrn, with
     * 125, are that long.
     */
    public static final int indexA = 22;
    public static final int indexB = 23;
    public static final int indexC = 24;
    public static final int indexD = 25;
    public static final int indexE = 26;
    public static final int indexF = 27;
    public static final int indexG = 28;
    public static final int indexH = 29;
    /**
     * Low values such as 0, 1 and 2 recur across many constants. Equal numbers in two constants
     * say nothing about a shared attribute, since each position is read against its own array.
     */
    public static final int indexJ = 0;
    public static final int indexK = 4;
    public static final int indexM = 0;
    public static final int indexN = 1;
    public static final int indexO = 2;
    public static final int indexQ = 0;
    public static final int indexR = 1;
    public static final int indexS = 2;

    /**
     * Despite the prefix, resId fields hold positions of the same small size as the index fields,
     * far below the magnitude of the values stored in the arrays.
     */
    public static final int resIdA = 12;
    public static final int indexAerc = 2;
    public static final int resIdAfkb = 3;
    public static final int resIdAgvf = 1;
    public static final int resIdAhek = 11;
    public static final int resIdAlvu = 1;
    public static final int resIdAnrf = 1;
    public static final int resIdAqcx = 0;
    public static final int indexAwpr = 6;

    public static final int resIdB = 13;
    public static final int resIdBaav = 4;
    public static final int resIdBawu = 3;
    public static final int resIdBbbf = 5;
    public static final int resIdBczc = 3;
    public static final int resIdBghz = 4;
    public static final int resIdBlqn = 8;
    public static final int indexBlyd = 2;
    public static final int indexBolw = 9;
    public static final int indexBumk = 12;
    public static final int resIdBwky = 0;
    public static final int resIdByhf = 0;

    public static final int resIdC = 14;
    public static final int resIdCejt = 5;
    public static final int indexCfoo = 0;
    public static final int resIdCgiz = 3;
    public static final int indexChgi = 5;
    public static final int resIdCnwu = 1;
    public static final int resIdCphn = 6;
    /**
     * Positions of 20 and up fit only arrays of more than 20 values: idListQqwn (21), idListNvis
     * (23), idListFroz (29), idListE (30) and idListInrn (125).
     */
    public static final int indexCqly = 20;
    public static final int resIdCsgd = 4;
    public static final int indexCtqu = 15;
    /**
     * 28 is the last valid position of the 29-entry idListFroz and still in range for idListE and
     * idListInrn, but past the end of every other array here.
     */
    public static final int resIdCymc = 28;

    public static final int resIdD = 15;
    public static final int resIdDazc = 7;
    public static final int resIdDdss = 5;
    public static final int resIdDheo = 0;
    public static final int indexDlda = 12;
    /**
     * 121 lies past the end of every array except idListInrn, whose 125 entries give valid
     * positions 0 to 124.
     */
    public static final int resIdDlmr = 121;
    public static final int resIdDnvu = 2;
    public static final int resIdDpnf = 0;
    public static final int resIdDsbs = 1;
    public static final int resIdDvkm = 3;
    public static final int resIdDytq = 2;

    public static final int resIdEhug = 7;
    public static final int indexErlk = 22;
    public static final int indexEsoc = 2;
    public static final int resIdEwbo = 18;
    public static final int resIdEwqf = 16;
    public static final int resIdExhd = 8;

    /**
     * The single-letter fields run resIdF = 0, then 2 to 21 for resIdG through resIdZ, one per
     * letter, while resIdA to resIdD hold 12 to 15. So resIdA/resIdQ, resIdB/resIdR, resIdC/resIdS
     * and resIdD/resIdT hold equal values.
     */
    public static final int resIdF = 0;
    public static final int indexFagr = 115;
    public static final int resIdFddo = 8;
    public static final int resIdFjlp = 1;
    public static final int resIdFmah = 84;
    public static final int resIdFpbq = 17;
    public static final int resIdFwci = 5;

    public static final int resIdG = 2;
    public static final int resIdGcln = 0;
    public static final int resIdGhqv = 14;
    public static final int resIdGnpp = 7;
    public static final int resIdGqas = 8;
    public static final int resIdGqpd = 14;
    public static final int resIdGsmm = 20;
    public static final int resIdGwgy = 27;

    public static final int resIdH = 3;
    public static final int indexHdef = 1;
    public static final int resIdHwuy = 12;
    public static final int resIdHxfi = 0;

    public static final int resIdI = 4;
    public static final int indexIdiv = 7;
    public static final int indexIegs = 5;
    public static final int resIdImka = 6;
    public static final int indexInnr = 7;
    public static final int indexIovm = 10;
    public static final int resIdIswk = 3;
    public static final int resIdIxuw = 0;

    public static final int resIdJ = 5;
    public static final int indexJesn = 25;
    public static final int resIdJhfj = 3;
    public static final int resIdJhqy = 5;
    public static final int resIdJjxo = 15;
    public static final int resIdJsaa = 9;
    public static final int resIdJypu = 0;

    public static final int resIdK = 6;
    public static final int indexKely = 17;
    public static final int indexKita = 7;
    public static final int indexKkur = 8;
    public static final int indexKnom = 0;
    public static final int resIdKwtc = 1;
    public static final int resIdKzfa = 120;

    public static final int resIdL = 7;
    public static final int resIdLdhz = 5;
    public static final int resIdLfns = 5;
    public static final int indexLidi = 10;
    public static final int indexLoub = 2;
    public static final int resIdLqpd = 0;
    public static final int resIdLsgj = 11;
    public static final int resIdLtqx = 13;
    public static final int indexLupp = 0;
    public static final int indexLurm = 2;
    public static final int resIdLztq = 21;

    public static final int resIdM = 8;
    public static final int indexMbbi = 1;
    public static final int resIdMmvv = 0;
    /**
     * 114 is the lowest of eleven constants spread over the letter groups that together cover 114
     * to 124 once each. These are the last eleven positions of idListInrn, so inserting or
     * removing a value near the end of that array shifts what all of them reach.
     */
    public static final int indexMpme = 114;
    public static final int indexMtyp = 2;
    public static final int resIdMumw = 7;

    public static final int resIdN = 9;
    public static final int resIdNczj = 1;
    public static final int resIdNhzm = 1;
    public static final int resIdNnkp = 122;
    public static final int resIdNpyu = 26;
    public static final int resIdNzam = 2;
    public static final int resIdNztj = 116;

    public static final int resIdO = 10;
    public static final int resIdObjv = 17;
    public static final int indexOurl = 2;
    public static final int resIdOvoj = 3;
    public static final int resIdOxcy = 2;

    public static final int resIdP = 11;
    public static final int resIdPjmf = 0;
    public static final int resIdPklw = 0;
    public static final int resIdPwnl = 2;
    public static final int resIdPyht = 1;
    /**
     * 124 is the highest position in the class and equals the last index of the 125-entry
     * idListInrn. A value appended to that array would sit at 125, which no constant here points
     * to.
     */
    public static final int indexPyit = 124;
    public static final int resIdPznm = 4;

    public static final int resIdQ = 12;
    public static final int resIdQbsg = 3;
    public static final int resIdQcns = 2;
    public static final int resIdQevk = 3;
    public static final int resIdQgjy = 4;
    public static final int resIdQixs = 3;
    public static final int resIdQpvs = 14;

    public static final int resIdR = 13;
    public static final int indexRcuy = 2;
    public static final int indexRecf = 1;
    public static final int resIdRsrq = 123;
    public static final int resIdRuxx = 18;

    public static final int resIdS = 14;
    public static final int indexSafe = 1;
    public static final int resIdSfpj = 1;

    public static final int resIdT = 15;
    public static final int indexTcef = 3;
    public static final int resIdTdhu = 9;
    public static final int resIdThhv = 13;
    public static final int resIdTnza = 9;
    public static final int resIdTpkd = 4;
    public static final int resIdTqpc = 3;
    public static final int resIdTxzh = 1;

    public static final int resIdU = 16;
    public static final int resIdUbdj = 0;
    public static final int resIdUckx = 10;
    public static final int resIdUhct = 1;
    public static final int indexUnrs = 3;

    public static final int resIdV = 17;
    public static final int resIdVdiw = 0;
    public static final int resIdVdjr = 0;
    public static final int indexVibg = 6;
    public static final int resIdVijz = 4;
    public static final int resIdVuwc = 0;
    public static final int resIdVvje = 12;

    public static final int resIdW = 18;
    public static final int resIdWdjq = 3;
    public static final int resIdWgib = 22;
    public static final int resIdWuye = 15;
    public static final int indexWved = 6;
    public static final int resIdWvqg = 118;

    public static final int resIdX = 19;
    public static final int resIdXjyb = 10;
    public static final int resIdXkrr = 11;
    public static final int resIdXkuf = 5;
    public static final int resIdXlye = 4;
    public static final int resIdXnak = 2;
    public static final int resIdXrva = 117;
    public static final int resIdXuoa = 4;
    public static final int resIdXupk = 13;
    public static final int resIdXvix = 11;
    public static final int resIdXzxo = 13;

    public static final int resIdY = 20;
    public static final int resIdYful = 10;
    public static final int resIdYqgc = 19;
    public static final int resIdYqyr = 14;

    public static final int resIdZ = 21;
    public static final int resIdZmml = 6;
    public static final int indexZopr = 16;
    public static final int resIdZtqc = 4;
    public static final int resIdZvsb = 119;

    /**
     * Every non-empty array here lists strictly ascending values, so no value repeats inside one
     * array. A new value belongs at its sorted place, and inserting it there moves every later
     * entry up by one, changing what the existing index constants reach. This array has 29
     * entries, positions 0 to 28.
     */
    public static final int[] idListFroz = new int[] {
        2130837553,
        2130837554,
        2130837555,
        2130837611,
        2130837612,
        2130837613,
        2130837614,
        2130837615,
        2130837616,
        2130837624,
        2130837629,
        2130837630,
        2130837649,
        2130837666,
        2130837667,
        2130837668,
        2130837669,
        2130837670,
        2130837675,
        2130837678,
        2130837705,
        2130837713,
        2130837725,
        2130837728,
        2130837729,
        2130837758,
        2130837761,
        2130837789,
        2130837798
    };
    /**
     * A one-entry array accepts only position 0. The same value also opens idListVbcf, so one
     * attribute can belong to several lists. final fixes only the array reference: elements can
     * still be overwritten, and since one array object is shared by every reader, such a write is
     * seen everywhere.
     */
    public static final int[] idListIadx = new int[] {
        16842931
    };
    public static final int[] idListNzlf = new int[] {
        16843071
    };
    /**
     * Empty, so it has no valid position at all; any index read against it, even 0, is out of
     * range.
     */
    public static final int[] idListLqvs = new int[] {
    };
    /**
     * Shares five of its six values with idListFroz, but not their places: 2130837666 sits at
     * position 3 here and at 13 in idListFroz. A position taken from one array therefore can't be
     * reused on another.
     */
    public static final int[] idListPqdq = new int[] {
        2130837553,
        2130837554,
        2130837583,
        2130837666,
        2130837761,
        2130837798
    };
    public static final int[] idListJjhv = new int[] {
        2130837650,
        2130837676
    };
    public static final int[] idListUssv = new int[] {
        16842994,
        2130837567,
        2130837568,
        2130837694,
        2130837695,
        2130837710,
        2130837747,
        2130837748
    };
    /**
     * Holds the same six values, in the same order, as idListAzbd further down. A position valid
     * for one therefore reads the matching value in the other, but only while both are edited
     * together.
     */
    public static final int[] idListOqct = new int[] {
        16843036,
        16843156,
        16843157,
        16843158,
        16843532,
        16843533
    };
    public static final int[] idListVtjs = new int[] {
        16842960,
        16843161
    };
    public static final int[] idListGszn = new int[] {
        16843161,
        16843849,
        16843850,
        16843851
    };
    public static final int[] idListUxmn = new int[] {
        16843033,
        2130837753,
        2130837787,
        2130837788
    };
    public static final int[] idListFqca = new int[] {
        16843074,
        2130837784,
        2130837785,
        2130837786
    };
    public static final int[] idListEhkh = new int[] {
        16842804,
        16843117,
        16843118,
        16843119,
        16843120,
        16843666,
        16843667
    };
    /**
     * 21 entries, positions 0 to 20; indexCqly = 20 is the largest index constant that still fits.
     */
    public static final int[] idListQqwn = new int[] {
        16842804,
        2130837548,
        2130837549,
        2130837550,
        2130837551,
        2130837552,
        2130837634,
        2130837635,
        2130837636,
        2130837637,
        2130837639,
        2130837640,
        2130837641,
        2130837642,
        2130837651,
        2130837653,
        2130837662,
        2130837681,
        2130837689,
        2130837767,
        2130837778
    };
    /**
     * The longest array, with 125 entries and valid positions 0 to 124. Runs of consecutive values
     * sit at consecutive positions: 2130837504 to 2130837516 fill positions 2 to 14. Removing one
     * value from such a run shifts every position after it.
     */
    public static final int[] idListInrn = new int[] {
        16842839,
        16842926,
        2130837504,
        2130837505,
        2130837506,
        2130837507,
        2130837508,
        2130837509,
        2130837510,
        2130837511,
        2130837512,
        2130837513,
        2130837514,
        2130837515,
        2130837516,
        2130837518,
        2130837519,
        2130837520,
        2130837521,
        2130837522,
        2130837523,
        2130837524,
        2130837525,
        2130837526,
        2130837527,
        2130837528,
        2130837529,
        2130837530,
        2130837531,
        2130837532,
        2130837533,
        2130837534,
        2130837537,
        2130837538,
        2130837539,
        2130837540,
        2130837541,
        2130837547,
        2130837559,
        2130837560,
        2130837561,
        2130837562,
        2130837563,
        2130837564,
        2130837569,
        2130837570,
        2130837580,
        2130837581,
        2130837587,
        2130837588,
        2130837589,
        2130837590,
        2130837591,
        2130837592,
        2130837593,
        2130837594,
        2130837595,
        2130837596,
        2130837622,
        2130837626,
        2130837627,
        2130837628,
        2130837631,
        2130837633,
        2130837644,
        2130837645,
        2130837646,
        2130837647,
        2130837648,
        2130837668,
        2130837674,
        2130837690,
        2130837691,
        2130837692,
        2130837693,
        2130837696,
        2130837697,
        2130837698,
        2130837699,
        2130837700,
        2130837701,
        2130837702,
        2130837703,
        2130837704,
        2130837721,
        2130837722,
        2130837723,
        2130837724,
        2130837726,
        2130837733,
        2130837734,
        2130837735,
        2130837736,
        2130837739,
        2130837740,
        2130837741,
        2130837742,
        2130837750,
        2130837751,
        2130837765,
        2130837768,
        2130837769,
        2130837770,
        2130837771,
        2130837772,
        2130837773,
        2130837774,
        2130837775,
        2130837776,
        2130837777,
        2130837799,
        2130837800,
        2130837801,
        2130837802,
        2130837808,
        2130837810,
        2130837811,
        2130837812,
        2130837813,
        2130837814,
        2130837815,
        2130837816,
        2130837817,
        2130837818,
        2130837819
    };
    public static final int[] idListGofp = new int[] {
        2130837542
    };
    public static final int[] idListRrjn = new int[] {
        16843173,
        16843551,
        16844359,
        2130837543,
        2130837680
    };
    public static final int[] idListAsgt = new int[] {
        16843015,
        2130837565,
        2130837571,
        2130837572
    };
    public static final int[] idListLgkr = new int[] {
        2130837545,
        2130837546,
        2130837558,
        2130837586,
        2130837638,
        2130837664,
        2130837749,
        2130837780
    };
    public static final int[] idListVdrz = new int[] {
        2130837654,
        2130837655,
        2130837656,
        2130837657,
        2130837658,
        2130837659,
        2130837660
    };
    public static final int[] idListWavs = new int[] {
        16844082,
        16844083,
        16844095,
        16844143,
        16844144,
        2130837652,
        2130837661,
        2130837662,
        2130837663,
        2130837807
    };
    public static final int[] idListOkkd = new int[] {
        16843165,
        16843166,
        16843169,
        16843170,
        16843171,
        16843172,
        16843265,
        16843275,
        16844048,
        16844049,
        16844050,
        16844051
    };
    /**
     * Its first value, 16843173, also opens idListRrjn at position 0. That follows only from both
     * arrays being sorted, with this as the smallest value in each; it is not a link the code
     * enforces.
     */
    public static final int[] idListCrwz = new int[] {
        16843173,
        16844052
    };
    public static final int[] idListWrds = new int[] {
        16842927,
        16842948,
        16843046,
        16843047,
        16843048,
        2130837630,
        2130837632,
        2130837708,
        2130837745
    };
    public static final int[] idListVbcf = new int[] {
        16842931,
        16842996,
        16842997,
        16843137
    };
    public static final int[] idListOarx = new int[] {
        16843436,
        16843437
    };
    public static final int[] idListXodt = new int[] {
        16842766,
        16842960,
        16843156,
        16843230,
        16843231,
        16843232
    };
    /**
     * 23 entries, positions 0 to 22. Values shared with idListXodt keep the same relative order,
     * as sorting guarantees, but land at different positions: 16843156 is at 2 there and at 4
     * here.
     */
    public static final int[] idListNvis = new int[] {
        16842754,
        16842766,
        16842960,
        16843014,
        16843156,
        16843230,
        16843231,
        16843233,
        16843234,
        16843235,
        16843236,
        16843237,
        16843375,
        2130837517,
        2130837535,
        2130837536,
        2130837544,
        2130837610,
        2130837671,
        2130837672,
        2130837715,
        2130837744,
        2130837803
    };
    public static final int[] idListKoix = new int[] {
        16842926,
        16843052,
        16843053,
        16843054,
        16843055,
        16843056,
        16843057,
        2130837727,
        2130837756
    };
    public static final int[] idListWjwf = new int[] {
        16843126,
        16843465,
        2130837716
    };
    public static final int[] idListWvmd = new int[] {
        2130837754
    };
    public static final int[] idListSojx = new int[] {
        2130837717,
        2130837720
    };
    public static final int[] idListBumd = new int[] {
        16842970,
        16843039,
        16843296,
        16843364,
        2130837582,
        2130837609,
        2130837625,
        2130837665,
        2130837673,
        2130837682,
        2130837730,
        2130837731,
        2130837737,
        2130837738,
        2130837757,
        2130837762,
        2130837809
    };
    public static final int[] idListWeay = new int[] {
        16842930,
        16843126,
        16843131,
        16843362,
        2130837725
    };
    /**
     * A separate array object from idListOqct despite equal contents. A write into one leaves the
     * other unchanged, and comparing the two with == gives false.
     */
    public static final int[] idListAzbd = new int[] {
        16843036,
        16843156,
        16843157,
        16843158,
        16843532,
        16843533
    };
    public static final int[] idListBkkh = new int[] {
        16843161
    };
    public static final int[] idListJism = new int[] {
        16843044,
        16843045,
        16843074,
        2130837746,
        2130837752,
        2130837763,
        2130837764,
        2130837766,
        2130837781,
        2130837782,
        2130837783,
        2130837804,
        2130837805,
        2130837806
    };
    /**
     * 16 entries. Its last four values also appear in idListQqwn, in the same order, at positions
     * 15, 16, 19 and 20, while here they sit at 12 to 15.
     */
    public static final int[] idListLtrr = new int[] {
        16842901,
        16842902,
        16842903,
        16842904,
        16842906,
        16842907,
        16843105,
        16843106,
        16843107,
        16843108,
        16843692,
        16844165,
        2130837653,
        2130837662,
        2130837767,
        2130837778
    };
    /**
     * 30 entries, positions 0 to 29, so values from 22 to 29 reach exactly up to the last slot. It
     * shares 2130837725 with idListFroz, at position 17 here against 22 there.
     */
    public static final int[] idListE = new int[] {
        16842927,
        16843072,
        2130837566,
        2130837584,
        2130837585,
        2130837611,
        2130837612,
        2130837613,
        2130837614,
        2130837615,
        2130837616,
        2130837705,
        2130837706,
        2130837707,
        2130837709,
        2130837711,
        2130837712,
        2130837725,
        2130837758,
        2130837759,
        2130837760,
        2130837789,
        2130837790,
        2130837791,
        2130837792,
        2130837793,
        2130837794,
        2130837795,
        2130837796,
        2130837797
    };
    /**
     * Five entries, so positions 0 to 4, such as indexK = 4, are in range, while 5 and above are
     * not.
     */
    public static final int[] idListI = new int[] {
        16842752,
        16842970,
        2130837718,
        2130837719,
        2130837779
    };
    public static final int[] idListL = new int[] {
        16842964,
        2130837556,
        2130837557
    };
    /**
     * Three entries, positions 0 to 2, the same range as indexQ, indexR and indexS. Its first
     * value also appears in idListVtjs, idListXodt and idListNvis, at a different position in each
     * of the last two.
     */
    public static final int[] idListP = new int[] {
        16842960,
        16842994,
        16842995
    };
}
