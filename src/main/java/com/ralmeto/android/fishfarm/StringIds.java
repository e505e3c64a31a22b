package com.ralmeto.android.fishfarm;

/**
 * String ids gathered as named constants.
 */
public final class StringIds
{

	public static final int A = com.ralmeto.android.fishfarm.R.string.A;

	public static final int B = com.ralmeto.android.fishfarm.R.string.B;

	public static final int BOTTOM_LABEL_TEXT = com.ralmeto.android.fishfarm.R.string.BOTTOM_LABEL_TEXT;

	public static final int BUTTON_ALTERNATE_OFF = com.ralmeto.android.fishfarm.R.string.BUTTON_ALTERNATE_OFF;

	public static final int BUTTON_ALTERNATE_ON = com.ralmeto.android.fishfarm.R.string.BUTTON_ALTERNATE_ON;

	public static final int C = com.ralmeto.android.fishfarm.R.string.C;

	public static final int D = com.ralmeto.android.fishfarm.R.string.D;

	public static final int E = com.ralmeto.android.fishfarm.R.string.E;

	public static final int F = com.ralmeto.android.fishfarm.R.string.F;

	public static final int FIRST_TITLE = com.ralmeto.android.fishfarm.R.string.FIRST_TITLE;

	public static final int FIRST_VALUE_FORMAT = com.ralmeto.android.fishfarm.R.string.FIRST_VALUE_FORMAT;

	public static final int G = com.ralmeto.android.fishfarm.R.string.G;

	public static final int H = com.ralmeto.android.fishfarm.R.string.H;

	public static final int I = com.ralmeto.android.fishfarm.R.string.I;

	public static final int J = com.ralmeto.android.fishfarm.R.string.J;

	public static final int K = com.ralmeto.android.fishfarm.R.string.K;

	public static final int L = com.ralmeto.android.fishfarm.R.string.L;

	public static final int M = com.ralmeto.android.fishfarm.R.string.M;

	public static final int N = com.ralmeto.android.fishfarm.R.string.N;

	public static final int O = com.ralmeto.android.fishfarm.R.string.O;

	public static final int P = com.ralmeto.android.fishfarm.R.string.P;

	public static final int Q = com.ralmeto.android.fishfarm.R.string.Q;

	public static final int R = com.ralmeto.android.fishfarm.R.string.R;

	public static final int S = com.ralmeto.android.fishfarm.R.string.S;

	public static final int SECOND_TITLE = com.ralmeto.android.fishfarm.R.string.SECOND_TITLE;

	public static final int SECOND_VALUE_FORMAT = com.ralmeto.android.fishfarm.R.string.SECOND_VALUE_FORMAT;

	public static final int T = com.ralmeto.android.fishfarm.R.string.T;

	public static final int TOP_LABEL_TEXT = com.ralmeto.android.fishfarm.R.string.TOP_LABEL_TEXT;

	public static final int U = com.ralmeto.android.fishfarm.R.string.U;

	public static final int V = com.ralmeto.android.fishfarm.R.string.V;

	public static final int W = com.ralmeto.android.fishfarm.R.string.W;

	public static final int X = com.ralmeto.android.fishfarm.R.string.X;

	public static final int Y = com.ralmeto.android.fishfarm.R.string.Y;

	public static final int Z = com.ralmeto.android.fishfarm.R.string.Z;

	public static final int aA = com.ralmeto.android.fishfarm.R.string.aA;

	public static final int aB = com.ralmeto.android.fishfarm.R.string.aB;

	public static final int aC = com.ralmeto.android.fishfarm.R.string.aC;

	public static final int aD = com.ralmeto.android.fishfarm.R.string.aD;

	public static final int aE = com.ralmeto.android.fishfarm.R.string.aE;

	public static final int aF = com.ralmeto.android.fishfarm.R.string.aF;

	public static final int aG = com.ralmeto.android.fishfarm.R.string.aG;

	public static final int aH = com.ralmeto.android.fishfarm.R.string.aH;

	public static final int aI = com.ralmeto.android.fishfarm.R.string.aI;

	public static final int aJ = com.ralmeto.android.fishfarm.R.string.aJ;

	public static final int aK = com.ralmeto.android.fishfarm.R.string.aK;

	public static final int aL = com.ralmeto.android.fishfarm.R.string.aL;

	public static final int aM = com.ralmeto.android.fishfarm.R.string.aM;

	public static final int aN = com.ralmeto.android.fishfarm.R.string.aN;

	public static final int aO = com.ralmeto.android.fishfarm.R.string.aO;

	public static final int aP = com.ralmeto.android.fishfarm.R.string.aP;

	public static final int aQ = com.ralmeto.android.fishfarm.R.string.aQ;

	public static final int aR = com.ralmeto.android.fishfarm.R.string.aR;

	public static final int aS = com.ralmeto.android.fishfarm.R.string.aS;

	public static final int aT = com.ralmeto.android.fishfarm.R.string.aT;

	public static final int aU = com.ralmeto.android.fishfarm.R.string.aU;

	public static final int aV = com.ralmeto.android.fishfarm.R.string.aV;

	public static final int aW = com.ralmeto.android.fishfarm.R.string.aW;

	public static final int aX = com.ralmeto.android.fishfarm.R.string.aX;

	public static final int aY = com.ralmeto.android.fishfarm.R.string.aY;

	public static final int aZ = com.ralmeto.android.fishfarm.R.string.aZ;

	public static final int aa = com.ralmeto.android.fishfarm.R.string.aa;

	public static final int ab = com.ralmeto.android.fishfarm.R.string.ab;

	public static final int ac = com.ralmeto.android.fishfarm.R.string.ac;

	public static final int achievementBackupDescription = com.ralmeto.android.fishfarm.R.string.achievementBackupDescription;

	public static final int achievementBackupTitle = com.ralmeto.android.fishfarm.R.string.achievementBackupTitle;

	public static final int achievementExchangeDescription = com.ralmeto.android.fishfarm.R.string.achievementExchangeDescription;

	public static final int achievementExchangeTitle = com.ralmeto.android.fishfarm.R.string.achievementExchangeTitle;

	public static final int achievementHappyTitle = com.ralmeto.android.fishfarm.R.string.achievementHappyTitle;

	public static final int achievementMultipleTanksDescription = com.ralmeto.android.fishfarm.R.string.achievementMultipleTanksDescription;

	public static final int achievementMultipleTanksTitle = com.ralmeto.android.fishfarm.R.string.achievementMultipleTanksTitle;

	public static final int achievementNemoDescription = com.ralmeto.android.fishfarm.R.string.achievementNemoDescription;

	public static final int achievementNemoTitle = com.ralmeto.android.fishfarm.R.string.achievementNemoTitle;

	public static final int achievementSeahorseBreederTitle = com.ralmeto.android.fishfarm.R.string.achievementSeahorseBreederTitle;

	public static final int achievementSharkBreederTitle = com.ralmeto.android.fishfarm.R.string.achievementSharkBreederTitle;

	public static final int ad = com.ralmeto.android.fishfarm.R.string.ad;

	public static final int ae = com.ralmeto.android.fishfarm.R.string.ae;

	public static final int af = com.ralmeto.android.fishfarm.R.string.af;

	public static final int ag = com.ralmeto.android.fishfarm.R.string.ag;

	public static final int ah = com.ralmeto.android.fishfarm.R.string.ah;

	public static final int ai = com.ralmeto.android.fishfarm.R.string.ai;

	public static final int aj = com.ralmeto.android.fishfarm.R.string.aj;

	public static final int ak = com.ralmeto.android.fishfarm.R.string.ak;

	public static final int al = com.ralmeto.android.fishfarm.R.string.al;

	public static final int am = com.ralmeto.android.fishfarm.R.string.am;

	public static final int an = com.ralmeto.android.fishfarm.R.string.an;

	public static final int ao = com.ralmeto.android.fishfarm.R.string.ao;

	public static final int ap = com.ralmeto.android.fishfarm.R.string.ap;

	public static final int applicationErrorMessage = com.ralmeto.android.fishfarm.R.string.applicationErrorMessage;

	public static final int aq = com.ralmeto.android.fishfarm.R.string.aq;

	public static final int aquariumMaximumSize = com.ralmeto.android.fishfarm.R.string.aquariumMaximumSize;

	public static final int aquariumNumberKey = com.ralmeto.android.fishfarm.R.string.aquariumNumberKey;

	public static final int ar = com.ralmeto.android.fishfarm.R.string.ar;

	public static final int as = com.ralmeto.android.fishfarm.R.string.as;

	public static final int at = com.ralmeto.android.fishfarm.R.string.at;

	public static final int au = com.ralmeto.android.fishfarm.R.string.au;

	public static final int av = com.ralmeto.android.fishfarm.R.string.av;

	public static final int aw = com.ralmeto.android.fishfarm.R.string.aw;

	public static final int ax = com.ralmeto.android.fishfarm.R.string.ax;

	public static final int ay = com.ralmeto.android.fishfarm.R.string.ay;

	public static final int az = com.ralmeto.android.fishfarm.R.string.az;

	public static final int b = com.ralmeto.android.fishfarm.R.string.b;

	public static final int bA = com.ralmeto.android.fishfarm.R.string.bA;

	public static final int bB = com.ralmeto.android.fishfarm.R.string.bB;

	public static final int bC = com.ralmeto.android.fishfarm.R.string.bC;

	public static final int bD = com.ralmeto.android.fishfarm.R.string.bD;

	public static final int bE = com.ralmeto.android.fishfarm.R.string.bE;

	public static final int bF = com.ralmeto.android.fishfarm.R.string.bF;

	public static final int bG = com.ralmeto.android.fishfarm.R.string.bG;

	public static final int bH = com.ralmeto.android.fishfarm.R.string.bH;

	public static final int bI = com.ralmeto.android.fishfarm.R.string.bI;

	public static final int bJ = com.ralmeto.android.fishfarm.R.string.bJ;

	public static final int bK = com.ralmeto.android.fishfarm.R.string.bK;

	public static final int bL = com.ralmeto.android.fishfarm.R.string.bL;

	public static final int bM = com.ralmeto.android.fishfarm.R.string.bM;

	public static final int bN = com.ralmeto.android.fishfarm.R.string.bN;

	public static final int bO = com.ralmeto.android.fishfarm.R.string.bO;

	public static final int bP = com.ralmeto.android.fishfarm.R.string.bP;

	public static final int bQ = com.ralmeto.android.fishfarm.R.string.bQ;

	public static final int bR = com.ralmeto.android.fishfarm.R.string.bR;

	public static final int bS = com.ralmeto.android.fishfarm.R.string.bS;

	public static final int bT = com.ralmeto.android.fishfarm.R.string.bT;

	public static final int bU = com.ralmeto.android.fishfarm.R.string.bU;

	public static final int bV = com.ralmeto.android.fishfarm.R.string.bV;

	public static final int bW = com.ralmeto.android.fishfarm.R.string.bW;

	public static final int bX = com.ralmeto.android.fishfarm.R.string.bX;

	public static final int bY = com.ralmeto.android.fishfarm.R.string.bY;

	public static final int bZ = com.ralmeto.android.fishfarm.R.string.bZ;

	public static final int ba = com.ralmeto.android.fishfarm.R.string.ba;

	public static final int backupCancelledMessage = com.ralmeto.android.fishfarm.R.string.backupCancelledMessage;

	public static final int backupConfirmAccept = com.ralmeto.android.fishfarm.R.string.backupConfirmAccept;

	public static final int backupConfirmDecline = com.ralmeto.android.fishfarm.R.string.backupConfirmDecline;

	public static final int backupConfirmMessage = com.ralmeto.android.fishfarm.R.string.backupConfirmMessage;

	public static final int backupConfirmTitle = com.ralmeto.android.fishfarm.R.string.backupConfirmTitle;

	public static final int backupProgressMessage = com.ralmeto.android.fishfarm.R.string.backupProgressMessage;

	public static final int backupSuccessMessage = com.ralmeto.android.fishfarm.R.string.backupSuccessMessage;

	public static final int balanceSuffix = com.ralmeto.android.fishfarm.R.string.balanceSuffix;

	public static final int bb = com.ralmeto.android.fishfarm.R.string.bb;

	public static final int bc = com.ralmeto.android.fishfarm.R.string.bc;

	public static final int bd = com.ralmeto.android.fishfarm.R.string.bd;

	public static final int be = com.ralmeto.android.fishfarm.R.string.be;

	public static final int bf = com.ralmeto.android.fishfarm.R.string.bf;

	public static final int bg = com.ralmeto.android.fishfarm.R.string.bg;

	public static final int bh = com.ralmeto.android.fishfarm.R.string.bh;

	public static final int bi = com.ralmeto.android.fishfarm.R.string.bi;

	public static final int bj = com.ralmeto.android.fishfarm.R.string.bj;

	public static final int bk = com.ralmeto.android.fishfarm.R.string.bk;

	public static final int bl = com.ralmeto.android.fishfarm.R.string.bl;

	public static final int bm = com.ralmeto.android.fishfarm.R.string.bm;

	public static final int bn = com.ralmeto.android.fishfarm.R.string.bn;

	public static final int bo = com.ralmeto.android.fishfarm.R.string.bo;

	public static final int bp = com.ralmeto.android.fishfarm.R.string.bp;

	public static final int bq = com.ralmeto.android.fishfarm.R.string.bq;

	public static final int br = com.ralmeto.android.fishfarm.R.string.br;

	public static final int breedFull = com.ralmeto.android.fishfarm.R.string.breedFull;

	public static final int breedNoMate = com.ralmeto.android.fishfarm.R.string.breedNoMate;

	public static final int breedNoMoney = com.ralmeto.android.fishfarm.R.string.breedNoMoney;

	public static final int breedNotReadyHours = com.ralmeto.android.fishfarm.R.string.breedNotReadyHours;

	public static final int breedNotReadyMinutes = com.ralmeto.android.fishfarm.R.string.breedNotReadyMinutes;

	public static final int breedSuccess = com.ralmeto.android.fishfarm.R.string.breedSuccess;

	public static final int breedTooSmall = com.ralmeto.android.fishfarm.R.string.breedTooSmall;

	public static final int bs = com.ralmeto.android.fishfarm.R.string.bs;

	public static final int bt = com.ralmeto.android.fishfarm.R.string.bt;

	public static final int bu = com.ralmeto.android.fishfarm.R.string.bu;

	public static final int buy_failed_cancel = com.ralmeto.android.fishfarm.R.string.buy_failed_cancel;

	public static final int buy_failed_confirm = com.ralmeto.android.fishfarm.R.string.buy_failed_confirm;

	public static final int buy_failed_message = com.ralmeto.android.fishfarm.R.string.buy_failed_message;

	public static final int bv = com.ralmeto.android.fishfarm.R.string.bv;

	public static final int bw = com.ralmeto.android.fishfarm.R.string.bw;

	public static final int bx = com.ralmeto.android.fishfarm.R.string.bx;

	public static final int by = com.ralmeto.android.fishfarm.R.string.by;

	public static final int bz = com.ralmeto.android.fishfarm.R.string.bz;

	public static final int c = com.ralmeto.android.fishfarm.R.string.c;

	public static final int cA = com.ralmeto.android.fishfarm.R.string.cA;

	public static final int cB = com.ralmeto.android.fishfarm.R.string.cB;

	public static final int cC = com.ralmeto.android.fishfarm.R.string.cC;

	public static final int cD = com.ralmeto.android.fishfarm.R.string.cD;

	public static final int cE = com.ralmeto.android.fishfarm.R.string.cE;

	public static final int cF = com.ralmeto.android.fishfarm.R.string.cF;

	public static final int cG = com.ralmeto.android.fishfarm.R.string.cG;

	public static final int cH = com.ralmeto.android.fishfarm.R.string.cH;

	public static final int cI = com.ralmeto.android.fishfarm.R.string.cI;

	public static final int cJ = com.ralmeto.android.fishfarm.R.string.cJ;

	public static final int cK = com.ralmeto.android.fishfarm.R.string.cK;

	public static final int cL = com.ralmeto.android.fishfarm.R.string.cL;

	public static final int cM = com.ralmeto.android.fishfarm.R.string.cM;

	public static final int cN = com.ralmeto.android.fishfarm.R.string.cN;

	public static final int cO = com.ralmeto.android.fishfarm.R.string.cO;

	public static final int cP = com.ralmeto.android.fishfarm.R.string.cP;

	public static final int cQ = com.ralmeto.android.fishfarm.R.string.cQ;

	public static final int cR = com.ralmeto.android.fishfarm.R.string.cR;

	public static final int cS = com.ralmeto.android.fishfarm.R.string.cS;

	public static final int cT = com.ralmeto.android.fishfarm.R.string.cT;

	public static final int cU = com.ralmeto.android.fishfarm.R.string.cU;

	public static final int cV = com.ralmeto.android.fishfarm.R.string.cV;

	public static final int cW = com.ralmeto.android.fishfarm.R.string.cW;

	public static final int cX = com.ralmeto.android.fishfarm.R.string.cX;

	public static final int ca = com.ralmeto.android.fishfarm.R.string.ca;

	public static final int cacheClearedMessage = com.ralmeto.android.fishfarm.R.string.cacheClearedMessage;

	public static final int cacheClearedTitle = com.ralmeto.android.fishfarm.R.string.cacheClearedTitle;

	public static final int cancel = com.ralmeto.android.fishfarm.R.string.cancel;

	public static final int cancelButton = com.ralmeto.android.fishfarm.R.string.cancelButton;

	public static final int cancelLabel = com.ralmeto.android.fishfarm.R.string.cancelLabel;

	public static final int cb = com.ralmeto.android.fishfarm.R.string.cb;

	public static final int cc = com.ralmeto.android.fishfarm.R.string.cc;

	public static final int cd = com.ralmeto.android.fishfarm.R.string.cd;

	public static final int ce = com.ralmeto.android.fishfarm.R.string.ce;

	public static final int cf = com.ralmeto.android.fishfarm.R.string.cf;

	public static final int cg = com.ralmeto.android.fishfarm.R.string.cg;

	public static final int ch = com.ralmeto.android.fishfarm.R.string.ch;

	public static final int ci = com.ralmeto.android.fishfarm.R.string.ci;

	public static final int cj = com.ralmeto.android.fishfarm.R.string.cj;

	public static final int ck = com.ralmeto.android.fishfarm.R.string.ck;

	public static final int cl = com.ralmeto.android.fishfarm.R.string.cl;

	public static final int clearingCacheTitle = com.ralmeto.android.fishfarm.R.string.clearingCacheTitle;

	public static final int cm = com.ralmeto.android.fishfarm.R.string.cm;

	public static final int cn = com.ralmeto.android.fishfarm.R.string.cn;

	public static final int co = com.ralmeto.android.fishfarm.R.string.co;

	public static final int coinsDescription = com.ralmeto.android.fishfarm.R.string.coinsDescription;

	public static final int coinsLimitPrefix = com.ralmeto.android.fishfarm.R.string.coinsLimitPrefix;

	public static final int coinsNeeded = com.ralmeto.android.fishfarm.R.string.coinsNeeded;

	public static final int companionNegative = com.ralmeto.android.fishfarm.R.string.companionNegative;

	public static final int companionNeutral = com.ralmeto.android.fishfarm.R.string.companionNeutral;

	public static final int companionOfferMessage = com.ralmeto.android.fishfarm.R.string.companionOfferMessage;

	public static final int companionPositive = com.ralmeto.android.fishfarm.R.string.companionPositive;

	public static final int companionRewardMessage = com.ralmeto.android.fishfarm.R.string.companionRewardMessage;

	public static final int companionTitle = com.ralmeto.android.fishfarm.R.string.companionTitle;

	public static final int confirmLabel = com.ralmeto.android.fishfarm.R.string.confirmLabel;

	public static final int countFormat = com.ralmeto.android.fishfarm.R.string.countFormat;

	public static final int cowriesDescription = com.ralmeto.android.fishfarm.R.string.cowriesDescription;

	public static final int cowriesLimitPrefix = com.ralmeto.android.fishfarm.R.string.cowriesLimitPrefix;

	public static final int cowriesNeeded = com.ralmeto.android.fishfarm.R.string.cowriesNeeded;

	public static final int cp = com.ralmeto.android.fishfarm.R.string.cp;

	public static final int cq = com.ralmeto.android.fishfarm.R.string.cq;

	public static final int cr = com.ralmeto.android.fishfarm.R.string.cr;

	public static final int crowdPercent = com.ralmeto.android.fishfarm.R.string.crowdPercent;

	public static final int cs = com.ralmeto.android.fishfarm.R.string.cs;

	public static final int ct = com.ralmeto.android.fishfarm.R.string.ct;

	public static final int cu = com.ralmeto.android.fishfarm.R.string.cu;

	public static final int cv = com.ralmeto.android.fishfarm.R.string.cv;

	public static final int cw = com.ralmeto.android.fishfarm.R.string.cw;

	public static final int cx = com.ralmeto.android.fishfarm.R.string.cx;

	public static final int cy = com.ralmeto.android.fishfarm.R.string.cy;

	public static final int cz = com.ralmeto.android.fishfarm.R.string.cz;

	public static final int d = com.ralmeto.android.fishfarm.R.string.d;

	public static final int decoNameA = com.ralmeto.android.fishfarm.R.string.decoNameA;

	public static final int decoNameA1 = com.ralmeto.android.fishfarm.R.string.decoNameA1;

	public static final int decoNameA2 = com.ralmeto.android.fishfarm.R.string.decoNameA2;

	public static final int decoNameA3 = com.ralmeto.android.fishfarm.R.string.decoNameA3;

	public static final int decoNameA4 = com.ralmeto.android.fishfarm.R.string.decoNameA4;

	public static final int decoNameA5 = com.ralmeto.android.fishfarm.R.string.decoNameA5;

	public static final int decoNameA6 = com.ralmeto.android.fishfarm.R.string.decoNameA6;

	public static final int decoNameA7 = com.ralmeto.android.fishfarm.R.string.decoNameA7;

	public static final int decoNameA8 = com.ralmeto.android.fishfarm.R.string.decoNameA8;

	public static final int decoNameA9 = com.ralmeto.android.fishfarm.R.string.decoNameA9;

	public static final int decoNameB = com.ralmeto.android.fishfarm.R.string.decoNameB;

	public static final int decoNameB1 = com.ralmeto.android.fishfarm.R.string.decoNameB1;

	public static final int decoNameB2 = com.ralmeto.android.fishfarm.R.string.decoNameB2;

	public static final int decoNameB3 = com.ralmeto.android.fishfarm.R.string.decoNameB3;

	public static final int decoNameB4 = com.ralmeto.android.fishfarm.R.string.decoNameB4;

	public static final int decoNameB5 = com.ralmeto.android.fishfarm.R.string.decoNameB5;

	public static final int decoNameB6 = com.ralmeto.android.fishfarm.R.string.decoNameB6;

	public static final int decoNameB7 = com.ralmeto.android.fishfarm.R.string.decoNameB7;

	public static final int decoNameB8 = com.ralmeto.android.fishfarm.R.string.decoNameB8;

	public static final int decoNameB9 = com.ralmeto.android.fishfarm.R.string.decoNameB9;

	public static final int decoNameC = com.ralmeto.android.fishfarm.R.string.decoNameC;

	public static final int decoNameC1 = com.ralmeto.android.fishfarm.R.string.decoNameC1;

	public static final int decoNameC2 = com.ralmeto.android.fishfarm.R.string.decoNameC2;

	public static final int decoNameC3 = com.ralmeto.android.fishfarm.R.string.decoNameC3;

	public static final int decoNameC4 = com.ralmeto.android.fishfarm.R.string.decoNameC4;

	public static final int decoNameC5 = com.ralmeto.android.fishfarm.R.string.decoNameC5;

	public static final int decoNameC6 = com.ralmeto.android.fishfarm.R.string.decoNameC6;

	public static final int decoNameC7 = com.ralmeto.android.fishfarm.R.string.decoNameC7;

	public static final int decoNameC8 = com.ralmeto.android.fishfarm.R.string.decoNameC8;

	public static final int decoNameC9 = com.ralmeto.android.fishfarm.R.string.decoNameC9;

	public static final int decoNameD = com.ralmeto.android.fishfarm.R.string.decoNameD;

	public static final int decoNameD1 = com.ralmeto.android.fishfarm.R.string.decoNameD1;

	public static final int decoNameD2 = com.ralmeto.android.fishfarm.R.string.decoNameD2;

	public static final int decoNameD3 = com.ralmeto.android.fishfarm.R.string.decoNameD3;

	public static final int decoNameD4 = com.ralmeto.android.fishfarm.R.string.decoNameD4;

	public static final int decoNameD5 = com.ralmeto.android.fishfarm.R.string.decoNameD5;

	public static final int decoNameD6 = com.ralmeto.android.fishfarm.R.string.decoNameD6;
	public static final int decoNameD7 = com.ralmeto.android.fishfarm.R.string.decoNameD7;

	public static final int decoNameD8 = com.ralmeto.android.fishfarm.R.string.decoNameD8;

	public static final int decoNameD9 = com.ralmeto.android.fishfarm.R.string.decoNameD9;

	public static final int decoNameE = com.ralmeto.android.fishfarm.R.string.decoNameE;

	public static final int decoNameE1 = com.ralmeto.android.fishfarm.R.string.decoNameE1;

	public static final int decoNameE2 = com.ralmeto.android.fishfarm.R.string.decoNameE2;

	public static final int decoNameE3 = com.ralmeto.android.fishfarm.R.string.decoNameE3;

	public static final int decoNameE4 = com.ralmeto.android.fishfarm.R.string.decoNameE4;

	public static final int decoNameE5 = com.ralmeto.android.fishfarm.R.string.decoNameE5;

	public static final int decoNameE6 = com.ralmeto.android.fishfarm.R.string.decoNameE6;

	public static final int decoNameE7 = com.ralmeto.android.fishfarm.R.string.decoNameE7;

	public static final int decoNameE8 = com.ralmeto.android.fishfarm.R.string.decoNameE8;

	public static final int decoNameE9 = com.ralmeto.android.fishfarm.R.string.decoNameE9;

	public static final int decoNameF = com.ralmeto.android.fishfarm.R.string.decoNameF;

	public static final int decoNameF1 = com.ralmeto.android.fishfarm.R.string.decoNameF1;

	public static final int decoNameF2 = com.ralmeto.android.fishfarm.R.string.decoNameF2;

	public static final int decoNameF3 = com.ralmeto.android.fishfarm.R.string.decoNameF3;

	public static final int decoNameF4 = com.ralmeto.android.fishfarm.R.string.decoNameF4;

	public static final int decoNameF5 = com.ralmeto.android.fishfarm.R.string.decoNameF5;

	public static final int decoNameF6 = com.ralmeto.android.fishfarm.R.string.decoNameF6;

	public static final int decoNameF7 = com.ralmeto.android.fishfarm.R.string.decoNameF7;
	public static final int decoNameF8 = com.ralmeto.android.fishfarm.R.string.decoNameF8;

	public static final int decoNameF9 = com.ralmeto.android.fishfarm.R.string.decoNameF9;

	public static final int decoNameG = com.ralmeto.android.fishfarm.R.string.decoNameG;

	public static final int decoNameG1 = com.ralmeto.android.fishfarm.R.string.decoNameG1;

	public static final int decoNameG2 = com.ralmeto.android.fishfarm.R.string.decoNameG2;

	public static final int decoNameG3 = com.ralmeto.android.fishfarm.R.string.decoNameG3;
	public static final int decoNameG4 = com.ralmeto.android.fishfarm.R.string.decoNameG4;

	public static final int decoNameG5 = com.ralmeto.android.fishfarm.R.string.decoNameG5;

	public static final int decoNameG6 = com.ralmeto.android.fishfarm.R.string.decoNameG6;
	public static final int decoNameG7 = com.ralmeto.android.fishfarm.R.string.decoNameG7;

	public static final int decoNameG8 = com.ralmeto.android.fishfarm.R.string.decoNameG8;

	public static final int decoNameG9 = com.ralmeto.android.fishfarm.R.string.decoNameG9;

	public static final int decoNameH = com.ralmeto.android.fishfarm.R.string.decoNameH;

	public static final int decoNameH1 = com.ralmeto.android.fishfarm.R.string.decoNameH1;

	public static final int decoNameH2 = com.ralmeto.android.fishfarm.R.string.decoNameH2;

	public static final int decoNameI = com.ralmeto.android.fishfarm.R.string.decoNameI;

	public static final int decoNameJ = com.ralmeto.android.fishfarm.R.string.decoNameJ;

	public static final int decoNameK = com.ralmeto.android.fishfarm.R.string.decoNameK;

	public static final int decoNameL = com.ralmeto.android.fishfarm.R.string.decoNameL;

	public static final int decoNameM = com.ralmeto.android.fishfarm.R.string.decoNameM;

	public static final int decoNameN = com.ralmeto.android.fishfarm.R.string.decoNameN;

	public static final int decoNameO = com.ralmeto.android.fishfarm.R.string.decoNameO;

	public static final int decoNameP = com.ralmeto.android.fishfarm.R.string.decoNameP;

	public static final int decoNameQ = com.ralmeto.android.fishfarm.R.string.decoNameQ;

	public static final int decoNameR = com.ralmeto.android.fishfarm.R.string.decoNameR;

	public static final int decoNameS = com.ralmeto.android.fishfarm.R.string.decoNameS;

	public static final int decoNameT = com.ralmeto.android.fishfarm.R.string.decoNameT;

	public static final int decoNameU = com.ralmeto.android.fishfarm.R.string.decoNameU;

	public static final int decoNameV = com.ralmeto.android.fishfarm.R.string.decoNameV;

	public static final int decoNameW = com.ralmeto.android.fishfarm.R.string.decoNameW;

	public static final int decoNameX = com.ralmeto.android.fishfarm.R.string.decoNameX;

	public static final int decoNameY = com.ralmeto.android.fishfarm.R.string.decoNameY;

	public static final int decoNameZ = com.ralmeto.android.fishfarm.R.string.decoNameZ;

	public static final int defaultPrefsName = com.ralmeto.android.fishfarm.R.string.defaultPrefsName;

	public static final int deviceAccountHint = com.ralmeto.android.fishfarm.R.string.deviceAccountHint;

	public static final int deviceAccountLabel = com.ralmeto.android.fishfarm.R.string.deviceAccountLabel;

	public static final int deviceAccountStatus = com.ralmeto.android.fishfarm.R.string.deviceAccountStatus;

	public static final int dialogMessage = com.ralmeto.android.fishfarm.R.string.dialogMessage;

	public static final int dialogTitle = com.ralmeto.android.fishfarm.R.string.dialogTitle;

	public static final int e = com.ralmeto.android.fishfarm.R.string.e;

	public static final int eZ = com.ralmeto.android.fishfarm.R.string.eZ;

	public static final int errorMessageFormat = com.ralmeto.android.fishfarm.R.string.errorMessageFormat;

	public static final int errorTitle = com.ralmeto.android.fishfarm.R.string.errorTitle;

	public static final int exchangeDescription = com.ralmeto.android.fishfarm.R.string.exchangeDescription;

	public static final int exchangeNotReady = com.ralmeto.android.fishfarm.R.string.exchangeNotReady;

	public static final int exchangeNotSupported = com.ralmeto.android.fishfarm.R.string.exchangeNotSupported;

	public static final int exchangeOffline = com.ralmeto.android.fishfarm.R.string.exchangeOffline;

	public static final int experienceNeeded = com.ralmeto.android.fishfarm.R.string.experienceNeeded;

	public static final int f = com.ralmeto.android.fishfarm.R.string.f;

	public static final int fA = com.ralmeto.android.fishfarm.R.string.fA;

	public static final int fB = com.ralmeto.android.fishfarm.R.string.fB;

	public static final int fC = com.ralmeto.android.fishfarm.R.string.fC;

	public static final int fD = com.ralmeto.android.fishfarm.R.string.fD;

	public static final int fE = com.ralmeto.android.fishfarm.R.string.fE;

	public static final int fF = com.ralmeto.android.fishfarm.R.string.fF;

	public static final int fG = com.ralmeto.android.fishfarm.R.string.fG;

	public static final int fH = com.ralmeto.android.fishfarm.R.string.fH;

	public static final int fN = com.ralmeto.android.fishfarm.R.string.fN;

	public static final int fP = com.ralmeto.android.fishfarm.R.string.fP;

	public static final int fQ = com.ralmeto.android.fishfarm.R.string.fQ;

	public static final int fR = com.ralmeto.android.fishfarm.R.string.fR;

	public static final int fT = com.ralmeto.android.fishfarm.R.string.fT;

	public static final int fV = com.ralmeto.android.fishfarm.R.string.fV;

	public static final int fW = com.ralmeto.android.fishfarm.R.string.fW;

	public static final int feedEmpty = com.ralmeto.android.fishfarm.R.string.feedEmpty;

	public static final int feedHoursMinutes = com.ralmeto.android.fishfarm.R.string.feedHoursMinutes;

	public static final int feedMinutes = com.ralmeto.android.fishfarm.R.string.feedMinutes;

	public static final int firstOrientationLabel = com.ralmeto.android.fishfarm.R.string.firstOrientationLabel;

	public static final int fishEditDialogButton = com.ralmeto.android.fishfarm.R.string.fishEditDialogButton;

	public static final int fishEditEditButton = com.ralmeto.android.fishfarm.R.string.fishEditEditButton;

	public static final int fishEditInfoButton = com.ralmeto.android.fishfarm.R.string.fishEditInfoButton;

	public static final int fishEditInfoMessage = com.ralmeto.android.fishfarm.R.string.fishEditInfoMessage;

	public static final int fishEditReleaseButton = com.ralmeto.android.fishfarm.R.string.fishEditReleaseButton;

	public static final int fishEditReleased = com.ralmeto.android.fishfarm.R.string.fishEditReleased;

	public static final int fishEditReleasedUnhappy = com.ralmeto.android.fishfarm.R.string.fishEditReleasedUnhappy;

	public static final int fishEditRenameButton = com.ralmeto.android.fishfarm.R.string.fishEditRenameButton;

	public static final int fishEditTimeHours = com.ralmeto.android.fishfarm.R.string.fishEditTimeHours;

	public static final int fishEditTimeHoursMinutes = com.ralmeto.android.fishfarm.R.string.fishEditTimeHoursMinutes;

	public static final int fishEditTimeMinutes = com.ralmeto.android.fishfarm.R.string.fishEditTimeMinutes;

	public static final int fishEditUnhappySuffix = com.ralmeto.android.fishfarm.R.string.fishEditUnhappySuffix;

	public static final int fishLevel = com.ralmeto.android.fishfarm.R.string.fishLevel;

	public static final int fj = com.ralmeto.android.fishfarm.R.string.fj;

	public static final int fk = com.ralmeto.android.fishfarm.R.string.fk;

	public static final int fl = com.ralmeto.android.fishfarm.R.string.fl;

	public static final int fm = com.ralmeto.android.fishfarm.R.string.fm;

	public static final int fn = com.ralmeto.android.fishfarm.R.string.fn;

	public static final int fo = com.ralmeto.android.fishfarm.R.string.fo;

	public static final int foodBasic = com.ralmeto.android.fishfarm.R.string.foodBasic;

	public static final int foodPremium = com.ralmeto.android.fishfarm.R.string.foodPremium;

	public static final int foodSuperPremium = com.ralmeto.android.fishfarm.R.string.foodSuperPremium;

	public static final int fp = com.ralmeto.android.fishfarm.R.string.fp;

	public static final int fq = com.ralmeto.android.fishfarm.R.string.fq;

	public static final int fr = com.ralmeto.android.fishfarm.R.string.fr;

	public static final int fs = com.ralmeto.android.fishfarm.R.string.fs;

	public static final int ft = com.ralmeto.android.fishfarm.R.string.ft;

	public static final int fu = com.ralmeto.android.fishfarm.R.string.fu;

	public static final int fv = com.ralmeto.android.fishfarm.R.string.fv;

	public static final int fw = com.ralmeto.android.fishfarm.R.string.fw;

	public static final int fx = com.ralmeto.android.fishfarm.R.string.fx;

	public static final int fy = com.ralmeto.android.fishfarm.R.string.fy;

	public static final int fz = com.ralmeto.android.fishfarm.R.string.fz;

	public static final int g = com.ralmeto.android.fishfarm.R.string.g;

	public static final int getMoneyButton = com.ralmeto.android.fishfarm.R.string.getMoneyButton;

	public static final int getMoneyBuyTitle = com.ralmeto.android.fishfarm.R.string.getMoneyBuyTitle;

	public static final int getMoneyCoinPriceText = com.ralmeto.android.fishfarm.R.string.getMoneyCoinPriceText;

	public static final int getMoneyCowriePriceText = com.ralmeto.android.fishfarm.R.string.getMoneyCowriePriceText;

	public static final int getMoneyExchangeTitle = com.ralmeto.android.fishfarm.R.string.getMoneyExchangeTitle;

	public static final int get_cowries = com.ralmeto.android.fishfarm.R.string.get_cowries;

	public static final int growTimeHours = com.ralmeto.android.fishfarm.R.string.growTimeHours;

	public static final int growTimeHoursMinutes = com.ralmeto.android.fishfarm.R.string.growTimeHoursMinutes;

	public static final int growTimeMinutes = com.ralmeto.android.fishfarm.R.string.growTimeMinutes;

	public static final int growthHoursMinutes = com.ralmeto.android.fishfarm.R.string.growthHoursMinutes;

	public static final int growthMinutes = com.ralmeto.android.fishfarm.R.string.growthMinutes;

	public static final int h = com.ralmeto.android.fishfarm.R.string.h;

	public static final int habitatBig = com.ralmeto.android.fishfarm.R.string.habitatBig;

	public static final int habitatBigInfo = com.ralmeto.android.fishfarm.R.string.habitatBigInfo;

	public static final int habitatFresh = com.ralmeto.android.fishfarm.R.string.habitatFresh;

	public static final int habitatFreshInfo = com.ralmeto.android.fishfarm.R.string.habitatFreshInfo;

	public static final int habitatSalt = com.ralmeto.android.fishfarm.R.string.habitatSalt;

	public static final int habitatSaltInfo = com.ralmeto.android.fishfarm.R.string.habitatSaltInfo;

	public static final int happyHint = com.ralmeto.android.fishfarm.R.string.happyHint;

	public static final int happyProgress = com.ralmeto.android.fishfarm.R.string.happyProgress;

	public static final int helpText = com.ralmeto.android.fishfarm.R.string.helpText;

	public static final int hungerHoursMinutes = com.ralmeto.android.fishfarm.R.string.hungerHoursMinutes;

	public static final int hungerMinutes = com.ralmeto.android.fishfarm.R.string.hungerMinutes;

	public static final int hungerNoFood = com.ralmeto.android.fishfarm.R.string.hungerNoFood;

	public static final int i = com.ralmeto.android.fishfarm.R.string.i;

	public static final int installErrorMessage = com.ralmeto.android.fishfarm.R.string.installErrorMessage;

	public static final int installErrorTitle = com.ralmeto.android.fishfarm.R.string.installErrorTitle;

	public static final int insufficientCoins = com.ralmeto.android.fishfarm.R.string.insufficientCoins;

	public static final int insufficientCowries = com.ralmeto.android.fishfarm.R.string.insufficientCowries;

	public static final int insufficient_cowries_message = com.ralmeto.android.fishfarm.R.string.insufficient_cowries_message;

	public static final int interactionModeKey = com.ralmeto.android.fishfarm.R.string.interactionModeKey;

	public static final int itemDescription = com.ralmeto.android.fishfarm.R.string.itemDescription;

	public static final int j = com.ralmeto.android.fishfarm.R.string.j;

	public static final int k = com.ralmeto.android.fishfarm.R.string.k;

	public static final int l = com.ralmeto.android.fishfarm.R.string.l;

	public static final int labelSuffix = com.ralmeto.android.fishfarm.R.string.labelSuffix;

	public static final int levelRequired = com.ralmeto.android.fishfarm.R.string.levelRequired;

	public static final int linkErrorMessage = com.ralmeto.android.fishfarm.R.string.linkErrorMessage;

	public static final int linkErrorTitle = com.ralmeto.android.fishfarm.R.string.linkErrorTitle;

	public static final int m = com.ralmeto.android.fishfarm.R.string.m;

	public static final int modeEditDeco = com.ralmeto.android.fishfarm.R.string.modeEditDeco;

	public static final int modeEditFish = com.ralmeto.android.fishfarm.R.string.modeEditFish;

	public static final int modeFeed = com.ralmeto.android.fishfarm.R.string.modeFeed;

	public static final int modeKnock = com.ralmeto.android.fishfarm.R.string.modeKnock;

	public static final int n = com.ralmeto.android.fishfarm.R.string.n;

	public static final int noBackupFoundMessage = com.ralmeto.android.fishfarm.R.string.noBackupFoundMessage;

	public static final int noNetworkMessage = com.ralmeto.android.fishfarm.R.string.noNetworkMessage;

	public static final int notReadyWarning = com.ralmeto.android.fishfarm.R.string.notReadyWarning;

	public static final int o = com.ralmeto.android.fishfarm.R.string.o;

	public static final int offlineWarning = com.ralmeto.android.fishfarm.R.string.offlineWarning;

	public static final int ok = com.ralmeto.android.fishfarm.R.string.ok;

	public static final int okButton = com.ralmeto.android.fishfarm.R.string.okButton;

	public static final int p = com.ralmeto.android.fishfarm.R.string.p;

	public static final int positiveButton = com.ralmeto.android.fishfarm.R.string.positiveButton;

	public static final int preferencesName = com.ralmeto.android.fishfarm.R.string.preferencesName;

	public static final int prefsNameResId = com.ralmeto.android.fishfarm.R.string.prefsNameResId;

	public static final int progressCancel = com.ralmeto.android.fishfarm.R.string.progressCancel;

	public static final int progressTitle = com.ralmeto.android.fishfarm.R.string.progressTitle;

	public static final int purchaseFailedMessage = com.ralmeto.android.fishfarm.R.string.purchaseFailedMessage;

	public static final int q = com.ralmeto.android.fishfarm.R.string.q;

	public static final int r = com.ralmeto.android.fishfarm.R.string.r;

	public static final int renameTankTitle = com.ralmeto.android.fishfarm.R.string.renameTankTitle;

	public static final int renameTitle = com.ralmeto.android.fishfarm.R.string.renameTitle;

	public static final int requiredExperienceFormat = com.ralmeto.android.fishfarm.R.string.requiredExperienceFormat;

	public static final int restoreCancelledMessage = com.ralmeto.android.fishfarm.R.string.restoreCancelledMessage;

	public static final int restoreConfirmFormat = com.ralmeto.android.fishfarm.R.string.restoreConfirmFormat;

	public static final int restoreConfirmTitle = com.ralmeto.android.fishfarm.R.string.restoreConfirmTitle;

	public static final int restoreProgressMessage = com.ralmeto.android.fishfarm.R.string.restoreProgressMessage;

	public static final int restoreSuccessMessage = com.ralmeto.android.fishfarm.R.string.restoreSuccessMessage;

	public static final int resultConfirm = com.ralmeto.android.fishfarm.R.string.resultConfirm;

	public static final int retryCountMessage = com.ralmeto.android.fishfarm.R.string.retryCountMessage;

	public static final int retryCountTitle = com.ralmeto.android.fishfarm.R.string.retryCountTitle;

	public static final int retryMessage = com.ralmeto.android.fishfarm.R.string.retryMessage;

	public static final int retryNegative = com.ralmeto.android.fishfarm.R.string.retryNegative;

	public static final int retryNeutral = com.ralmeto.android.fishfarm.R.string.retryNeutral;

	public static final int retryPositive = com.ralmeto.android.fishfarm.R.string.retryPositive;

	public static final int retryTitle = com.ralmeto.android.fishfarm.R.string.retryTitle;

	public static final int s = com.ralmeto.android.fishfarm.R.string.s;

	public static final int saveErrorMessage = com.ralmeto.android.fishfarm.R.string.saveErrorMessage;

	public static final int saveErrorTitle = com.ralmeto.android.fishfarm.R.string.saveErrorTitle;

	public static final int seahorseBreederHint = com.ralmeto.android.fishfarm.R.string.seahorseBreederHint;

	public static final int seahorseBreederProgress = com.ralmeto.android.fishfarm.R.string.seahorseBreederProgress;

	public static final int secondOrientationLabel = com.ralmeto.android.fishfarm.R.string.secondOrientationLabel;

	public static final int selectionMessage = com.ralmeto.android.fishfarm.R.string.selectionMessage;

	public static final int sessionPrefsName = com.ralmeto.android.fishfarm.R.string.sessionPrefsName;

	public static final int sharkBreederHint = com.ralmeto.android.fishfarm.R.string.sharkBreederHint;

	public static final int sharkBreederProgress = com.ralmeto.android.fishfarm.R.string.sharkBreederProgress;

	public static final int singleCountFormat = com.ralmeto.android.fishfarm.R.string.singleCountFormat;

	public static final int sizeFormat = com.ralmeto.android.fishfarm.R.string.sizeFormat;

	public static final int sizeLarge = com.ralmeto.android.fishfarm.R.string.sizeLarge;

	public static final int sizeMedium = com.ralmeto.android.fishfarm.R.string.sizeMedium;

	public static final int sizeSmall = com.ralmeto.android.fishfarm.R.string.sizeSmall;

	public static final int sort_mode_name = com.ralmeto.android.fishfarm.R.string.sort_mode_name;

	public static final int sort_mode_type = com.ralmeto.android.fishfarm.R.string.sort_mode_type;

	public static final int statsFormat = com.ralmeto.android.fishfarm.R.string.statsFormat;

	public static final int stats_fish_type_count_format = com.ralmeto.android.fishfarm.R.string.stats_fish_type_count_format;

	public static final int stats_hint_format = com.ralmeto.android.fishfarm.R.string.stats_hint_format;

	public static final int stats_level_format = com.ralmeto.android.fishfarm.R.string.stats_level_format;

	public static final int stats_species_count_plural_format = com.ralmeto.android.fishfarm.R.string.stats_species_count_plural_format;

	public static final int stats_species_count_singular_format = com.ralmeto.android.fishfarm.R.string.stats_species_count_singular_format;

	public static final int statusNotReady = com.ralmeto.android.fishfarm.R.string.statusNotReady;

	public static final int statusReady = com.ralmeto.android.fishfarm.R.string.statusReady;

	public static final int statusWaitHours = com.ralmeto.android.fishfarm.R.string.statusWaitHours;

	public static final int statusWaitMinutes = com.ralmeto.android.fishfarm.R.string.statusWaitMinutes;

	public static final int successTitle = com.ralmeto.android.fishfarm.R.string.successTitle;

	public static final int t = com.ralmeto.android.fishfarm.R.string.t;

	public static final int tankBuySubtitle = com.ralmeto.android.fishfarm.R.string.tankBuySubtitle;

	public static final int tankBuyTitle = com.ralmeto.android.fishfarm.R.string.tankBuyTitle;

	public static final int tankFull = com.ralmeto.android.fishfarm.R.string.tankFull;

	public static final int tankTierPremium = com.ralmeto.android.fishfarm.R.string.tankTierPremium;

	public static final int tankTierStandard = com.ralmeto.android.fishfarm.R.string.tankTierStandard;

	public static final int tankTierSuperPremium = com.ralmeto.android.fishfarm.R.string.tankTierSuperPremium;

	public static final int tankUpgradeCapacity = com.ralmeto.android.fishfarm.R.string.tankUpgradeCapacity;

	public static final int tankUpgradeSubtitle = com.ralmeto.android.fishfarm.R.string.tankUpgradeSubtitle;

	public static final int tankUpgradeTitle = com.ralmeto.android.fishfarm.R.string.tankUpgradeTitle;

	public static final int thirdOrientationLabel = com.ralmeto.android.fishfarm.R.string.thirdOrientationLabel;

	public static final int thirdPartyLeaderboardMessage = com.ralmeto.android.fishfarm.R.string.thirdPartyLeaderboardMessage;

	public static final int thirdPartyLeaderboardTitle = com.ralmeto.android.fishfarm.R.string.thirdPartyLeaderboardTitle;

	public static final int timeoutMessage = com.ralmeto.android.fishfarm.R.string.timeoutMessage;

	public static final int toastText = com.ralmeto.android.fishfarm.R.string.toastText;

	public static final int tooManyAquariums = com.ralmeto.android.fishfarm.R.string.tooManyAquariums;

	public static final int transferBigIncompatible = com.ralmeto.android.fishfarm.R.string.transferBigIncompatible;

	public static final int transferFishBigIncompatible = com.ralmeto.android.fishfarm.R.string.transferFishBigIncompatible;

	public static final int transferFishBigIncompatibleUnhappy = com.ralmeto.android.fishfarm.R.string.transferFishBigIncompatibleUnhappy;

	public static final int transferFishFreshIncompatible = com.ralmeto.android.fishfarm.R.string.transferFishFreshIncompatible;

	public static final int transferFishFreshIncompatibleUnhappy = com.ralmeto.android.fishfarm.R.string.transferFishFreshIncompatibleUnhappy;

	public static final int transferFishSaltIncompatible = com.ralmeto.android.fishfarm.R.string.transferFishSaltIncompatible;

	public static final int transferFishSaltIncompatibleUnhappy = com.ralmeto.android.fishfarm.R.string.transferFishSaltIncompatibleUnhappy;

	public static final int transferFishTankFull = com.ralmeto.android.fishfarm.R.string.transferFishTankFull;

	public static final int transferFishTankFullUnhappy = com.ralmeto.android.fishfarm.R.string.transferFishTankFullUnhappy;

	public static final int transferFishToTank = com.ralmeto.android.fishfarm.R.string.transferFishToTank;

	public static final int transferFishToTankUnhappy = com.ralmeto.android.fishfarm.R.string.transferFishToTankUnhappy;

	public static final int transferFreshIncompatible = com.ralmeto.android.fishfarm.R.string.transferFreshIncompatible;

	public static final int transferSaltIncompatible = com.ralmeto.android.fishfarm.R.string.transferSaltIncompatible;

	public static final int transferTankFull = com.ralmeto.android.fishfarm.R.string.transferTankFull;

	public static final int transferToTank = com.ralmeto.android.fishfarm.R.string.transferToTank;

	public static final int trophyNeeded = com.ralmeto.android.fishfarm.R.string.trophyNeeded;

	public static final int trophy_fish_type_count = com.ralmeto.android.fishfarm.R.string.trophy_fish_type_count;

	public static final int trophy_message = com.ralmeto.android.fishfarm.R.string.trophy_message;

	public static final int trophy_species_count_plural = com.ralmeto.android.fishfarm.R.string.trophy_species_count_plural;

	public static final int trophy_species_count_single = com.ralmeto.android.fishfarm.R.string.trophy_species_count_single;

	public static final int u = com.ralmeto.android.fishfarm.R.string.u;

	public static final int unknownErrorMessage = com.ralmeto.android.fishfarm.R.string.unknownErrorMessage;

	public static final int v = com.ralmeto.android.fishfarm.R.string.v;

	public static final int w = com.ralmeto.android.fishfarm.R.string.w;

	public static final int wallpaperErrorMessage = com.ralmeto.android.fishfarm.R.string.wallpaperErrorMessage;

	public static final int wallpaperErrorTitle = com.ralmeto.android.fishfarm.R.string.wallpaperErrorTitle;

	public static final int wallpaperModeTitle = com.ralmeto.android.fishfarm.R.string.wallpaperModeTitle;

	public static final int wallpaperPreferencesName = com.ralmeto.android.fishfarm.R.string.wallpaperPreferencesName;

	public static final int wallpaperTankTitle = com.ralmeto.android.fishfarm.R.string.wallpaperTankTitle;

	public static final int waterFresh = com.ralmeto.android.fishfarm.R.string.waterFresh;

	public static final int waterSalt = com.ralmeto.android.fishfarm.R.string.waterSalt;

	public static final int waterSaltFresh = com.ralmeto.android.fishfarm.R.string.waterSaltFresh;

	public static final int waterTypeIncompatible = com.ralmeto.android.fishfarm.R.string.waterTypeIncompatible;

	public static final int x = com.ralmeto.android.fishfarm.R.string.x;

	public static final int y = com.ralmeto.android.fishfarm.R.string.y;

	public static final int z = com.ralmeto.android.fishfarm.R.string.z;

}
