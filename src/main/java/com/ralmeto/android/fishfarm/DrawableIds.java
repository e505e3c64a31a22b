package com.ralmeto.android.fishfarm;

/**
 * Drawable ids gathered as named constants.
 */
public final class DrawableIds
{

	/**
	 * Most entries here point into R.raw despite the class name, so the R type on each line tells
	 * what kind of resource it is. Every id names the R class by its full package; the field R
	 * below is why.
	 */
	public static final int A = com.ralmeto.android.fishfarm.R.raw.a;

	public static final int B = com.ralmeto.android.fishfarm.R.raw.b;

	public static final int C = com.ralmeto.android.fishfarm.R.raw.c;

	public static final int D = com.ralmeto.android.fishfarm.R.raw.d;

	public static final int E = com.ralmeto.android.fishfarm.R.raw.e;

	public static final int F = com.ralmeto.android.fishfarm.R.raw.f;

	public static final int G = com.ralmeto.android.fishfarm.R.raw.g;

	public static final int H = com.ralmeto.android.fishfarm.R.raw.h;

	public static final int I = com.ralmeto.android.fishfarm.R.raw.i;

	public static final int J = com.ralmeto.android.fishfarm.R.raw.j;

	public static final int K = com.ralmeto.android.fishfarm.R.raw.k;

	public static final int L = com.ralmeto.android.fishfarm.R.raw.l;

	public static final int M = com.ralmeto.android.fishfarm.R.raw.m;

	public static final int N = com.ralmeto.android.fishfarm.R.raw.n;

	public static final int O = com.ralmeto.android.fishfarm.R.raw.o;

	public static final int P = com.ralmeto.android.fishfarm.R.raw.p;

	public static final int Q = com.ralmeto.android.fishfarm.R.raw.q;

	/**
	 * A field named R obscures the class R across the whole class body. A plain R.raw.r anywhere
	 * in this class would try to read raw off an int and fail to compile.
	 */
	public static final int R = com.ralmeto.android.fishfarm.R.raw.r;

	public static final int S = com.ralmeto.android.fishfarm.R.raw.s;

	public static final int T = com.ralmeto.android.fishfarm.R.raw.t;

	public static final int U = com.ralmeto.android.fishfarm.R.raw.u;

	public static final int V = com.ralmeto.android.fishfarm.R.raw.v;

	public static final int W = com.ralmeto.android.fishfarm.R.raw.w;

	public static final int X = com.ralmeto.android.fishfarm.R.raw.x;

	public static final int Y = com.ralmeto.android.fishfarm.R.raw.y;

	public static final int Z = com.ralmeto.android.fishfarm.R.raw.z;

	/**
	 * Resource names allow only lowercase letters, digits and underscores, so A already takes raw
	 * a and the lowercase field a gets a_2. The same holds for b through z.
	 */
	public static final int a = com.ralmeto.android.fishfarm.R.raw.a_2;

	/**
	 * An uppercase letter in a field name becomes an underscore plus that letter in lowercase. For
	 * example, aA maps to a_a while aa stays aa, so both can exist side by side.
	 */
	public static final int aA = com.ralmeto.android.fishfarm.R.raw.a_a;

	public static final int aB = com.ralmeto.android.fishfarm.R.raw.a_b;

	public static final int aC = com.ralmeto.android.fishfarm.R.raw.a_c;

	public static final int aD = com.ralmeto.android.fishfarm.R.raw.a_d;

	public static final int aE = com.ralmeto.android.fishfarm.R.raw.a_e;

	public static final int aF = com.ralmeto.android.fishfarm.R.raw.a_f;

	public static final int aG = com.ralmeto.android.fishfarm.R.raw.a_g;

	public static final int aH = com.ralmeto.android.fishfarm.R.raw.a_h;

	public static final int aI = com.ralmeto.android.fishfarm.R.raw.a_i;

	public static final int aJ = com.ralmeto.android.fishfarm.R.raw.a_j;

	public static final int aK = com.ralmeto.android.fishfarm.R.raw.a_k;

	public static final int aL = com.ralmeto.android.fishfarm.R.raw.a_l;

	public static final int aM = com.ralmeto.android.fishfarm.R.raw.a_m;

	public static final int aN = com.ralmeto.android.fishfarm.R.raw.a_n;

	public static final int aO = com.ralmeto.android.fishfarm.R.raw.a_o;

	public static final int aP = com.ralmeto.android.fishfarm.R.raw.a_p;

	public static final int aQ = com.ralmeto.android.fishfarm.R.raw.a_q;

	public static final int aR = com.ralmeto.android.fishfarm.R.raw.a_r;

	public static final int aS = com.ralmeto.android.fishfarm.R.raw.a_s;

	public static final int aT = com.ralmeto.android.fishfarm.R.raw.a_t;

	public static final int aU = com.ralmeto.android.fishfarm.R.raw.a_u;

	public static final int aV = com.ralmeto.android.fishfarm.R.raw.a_v;

	public static final int aW = com.ralmeto.android.fishfarm.R.raw.a_w;

	public static final int aX = com.ralmeto.android.fishfarm.R.raw.a_x;

	public static final int aY = com.ralmeto.android.fishfarm.R.raw.a_y;

	public static final int aZ = com.ralmeto.android.fishfarm.R.raw.a_z;

	/**
	 * Fields run in case-sensitive ASCII order with uppercase before lowercase, so aa follows aZ
	 * and bubbles follows bu.
	 */
	public static final int aa = com.ralmeto.android.fishfarm.R.raw.aa;

	public static final int ab = com.ralmeto.android.fishfarm.R.raw.ab;

	public static final int ac = com.ralmeto.android.fishfarm.R.raw.ac;

	public static final int ad = com.ralmeto.android.fishfarm.R.raw.ad;

	public static final int ae = com.ralmeto.android.fishfarm.R.raw.ae;

	public static final int af = com.ralmeto.android.fishfarm.R.raw.af;

	public static final int ag = com.ralmeto.android.fishfarm.R.raw.ag;

	public static final int ah = com.ralmeto.android.fishfarm.R.raw.ah;

	public static final int ai = com.ralmeto.android.fishfarm.R.raw.ai;

	public static final int aj = com.ralmeto.android.fishfarm.R.raw.aj;

	public static final int ak = com.ralmeto.android.fishfarm.R.raw.ak;

	public static final int al = com.ralmeto.android.fishfarm.R.raw.al;

	public static final int am = com.ralmeto.android.fishfarm.R.raw.am;

	public static final int an = com.ralmeto.android.fishfarm.R.raw.an;

	public static final int ao = com.ralmeto.android.fishfarm.R.raw.ao;

	public static final int ap = com.ralmeto.android.fishfarm.R.raw.ap;

	public static final int aq = com.ralmeto.android.fishfarm.R.raw.aq;

	public static final int ar = com.ralmeto.android.fishfarm.R.raw.ar;

	public static final int as = com.ralmeto.android.fishfarm.R.raw.as;

	public static final int at = com.ralmeto.android.fishfarm.R.raw.at;

	public static final int au = com.ralmeto.android.fishfarm.R.raw.au;

	public static final int av = com.ralmeto.android.fishfarm.R.raw.av;

	public static final int aw = com.ralmeto.android.fishfarm.R.raw.aw;

	public static final int ax = com.ralmeto.android.fishfarm.R.raw.ax;

	public static final int ay = com.ralmeto.android.fishfarm.R.raw.ay;

	public static final int az = com.ralmeto.android.fishfarm.R.raw.az;

	public static final int b = com.ralmeto.android.fishfarm.R.raw.b_2;

	public static final int bA = com.ralmeto.android.fishfarm.R.raw.b_a;

	public static final int bB = com.ralmeto.android.fishfarm.R.raw.b_b;

	public static final int bC = com.ralmeto.android.fishfarm.R.raw.b_c;

	public static final int bD = com.ralmeto.android.fishfarm.R.raw.b_d;

	public static final int bE = com.ralmeto.android.fishfarm.R.raw.b_e;

	public static final int bF = com.ralmeto.android.fishfarm.R.raw.b_f;

	public static final int bG = com.ralmeto.android.fishfarm.R.raw.b_g;

	public static final int bH = com.ralmeto.android.fishfarm.R.raw.b_h;

	public static final int bI = com.ralmeto.android.fishfarm.R.raw.b_i;

	public static final int bJ = com.ralmeto.android.fishfarm.R.raw.b_j;

	public static final int bK = com.ralmeto.android.fishfarm.R.raw.b_k;

	public static final int bL = com.ralmeto.android.fishfarm.R.raw.b_l;

	public static final int bM = com.ralmeto.android.fishfarm.R.raw.b_m;

	public static final int bN = com.ralmeto.android.fishfarm.R.raw.b_n;

	public static final int bO = com.ralmeto.android.fishfarm.R.raw.b_o;

	public static final int bP = com.ralmeto.android.fishfarm.R.raw.b_p;

	public static final int bQ = com.ralmeto.android.fishfarm.R.raw.b_q;

	public static final int bR = com.ralmeto.android.fishfarm.R.raw.b_r;

	public static final int bS = com.ralmeto.android.fishfarm.R.raw.b_s;

	public static final int bT = com.ralmeto.android.fishfarm.R.raw.b_t;

	public static final int bU = com.ralmeto.android.fishfarm.R.raw.b_u;

	public static final int bV = com.ralmeto.android.fishfarm.R.raw.b_v;

	public static final int bW = com.ralmeto.android.fishfarm.R.raw.b_w;

	public static final int bX = com.ralmeto.android.fishfarm.R.raw.b_x;

	public static final int bY = com.ralmeto.android.fishfarm.R.raw.b_y;

	public static final int bZ = com.ralmeto.android.fishfarm.R.raw.b_z;

	public static final int ba = com.ralmeto.android.fishfarm.R.raw.ba;

	public static final int bb = com.ralmeto.android.fishfarm.R.raw.bb;

	public static final int bc = com.ralmeto.android.fishfarm.R.raw.bc;

	public static final int bd = com.ralmeto.android.fishfarm.R.raw.bd;

	public static final int be = com.ralmeto.android.fishfarm.R.raw.be;

	public static final int bf = com.ralmeto.android.fishfarm.R.raw.bf;

	public static final int bg = com.ralmeto.android.fishfarm.R.raw.bg;

	public static final int bh = com.ralmeto.android.fishfarm.R.raw.bh;

	public static final int bi = com.ralmeto.android.fishfarm.R.raw.bi;

	public static final int bj = com.ralmeto.android.fishfarm.R.raw.bj;

	public static final int bk = com.ralmeto.android.fishfarm.R.raw.bk;

	public static final int bl = com.ralmeto.android.fishfarm.R.raw.bl;

	public static final int bm = com.ralmeto.android.fishfarm.R.raw.bm;

	public static final int bn = com.ralmeto.android.fishfarm.R.raw.bn;

	public static final int bo = com.ralmeto.android.fishfarm.R.raw.bo;

	public static final int bp = com.ralmeto.android.fishfarm.R.raw.bp;

	public static final int bq = com.ralmeto.android.fishfarm.R.raw.bq;

	public static final int br = com.ralmeto.android.fishfarm.R.raw.br;

	public static final int bs = com.ralmeto.android.fishfarm.R.raw.bs;

	public static final int bt = com.ralmeto.android.fishfarm.R.raw.bt;

	public static final int bu = com.ralmeto.android.fishfarm.R.raw.bu;

	/**
	 * The drawable and the raw file share the name bubbles, and one class cannot hold two fields
	 * with that name. The Sound suffix on the raw one keeps them apart, and feed and splash follow
	 * the same pattern.
	 */
	public static final int bubbles = com.ralmeto.android.fishfarm.R.drawable.bubbles;

	public static final int bubblesSound = com.ralmeto.android.fishfarm.R.raw.bubbles;

	public static final int button = com.ralmeto.android.fishfarm.R.raw.button;

	public static final int bv = com.ralmeto.android.fishfarm.R.raw.bv;

	public static final int bw = com.ralmeto.android.fishfarm.R.raw.bw;

	public static final int bx = com.ralmeto.android.fishfarm.R.raw.bx;

	public static final int by = com.ralmeto.android.fishfarm.R.raw.by;

	public static final int bz = com.ralmeto.android.fishfarm.R.raw.bz;

	public static final int c = com.ralmeto.android.fishfarm.R.raw.c_2;

	public static final int cA = com.ralmeto.android.fishfarm.R.raw.c_a;

	public static final int cB = com.ralmeto.android.fishfarm.R.raw.c_b;

	public static final int cC = com.ralmeto.android.fishfarm.R.raw.c_c;

	public static final int cD = com.ralmeto.android.fishfarm.R.raw.c_d;

	public static final int cE = com.ralmeto.android.fishfarm.R.raw.c_e;

	public static final int cF = com.ralmeto.android.fishfarm.R.raw.c_f;

	public static final int cG = com.ralmeto.android.fishfarm.R.raw.c_g;

	public static final int cH = com.ralmeto.android.fishfarm.R.raw.c_h;

	public static final int cI = com.ralmeto.android.fishfarm.R.raw.c_i;

	public static final int cJ = com.ralmeto.android.fishfarm.R.raw.c_j;

	public static final int cK = com.ralmeto.android.fishfarm.R.raw.c_k;

	public static final int cL = com.ralmeto.android.fishfarm.R.raw.c_l;

	public static final int cM = com.ralmeto.android.fishfarm.R.raw.c_m;

	public static final int cN = com.ralmeto.android.fishfarm.R.raw.c_n;

	public static final int cO = com.ralmeto.android.fishfarm.R.raw.c_o;

	public static final int cP = com.ralmeto.android.fishfarm.R.raw.c_p;

	/**
	 * These two point into R.drawable even though their neighbours point into R.raw.
	 */
	public static final int cX = com.ralmeto.android.fishfarm.R.drawable.c_x;

	public static final int cZ = com.ralmeto.android.fishfarm.R.drawable.c_z;

	public static final int ca = com.ralmeto.android.fishfarm.R.raw.ca;

	public static final int cash = com.ralmeto.android.fishfarm.R.raw.cash;

	public static final int cb = com.ralmeto.android.fishfarm.R.raw.cb;

	public static final int cc = com.ralmeto.android.fishfarm.R.raw.cc;

	public static final int cd = com.ralmeto.android.fishfarm.R.raw.cd;

	public static final int ce = com.ralmeto.android.fishfarm.R.raw.ce;

	public static final int cf = com.ralmeto.android.fishfarm.R.raw.cf;

	public static final int cg = com.ralmeto.android.fishfarm.R.raw.cg;

	public static final int ch = com.ralmeto.android.fishfarm.R.raw.ch;

	public static final int ci = com.ralmeto.android.fishfarm.R.raw.ci;

	public static final int cj = com.ralmeto.android.fishfarm.R.raw.cj;

	public static final int ck = com.ralmeto.android.fishfarm.R.raw.ck;

	public static final int cl = com.ralmeto.android.fishfarm.R.raw.cl;

	public static final int cm = com.ralmeto.android.fishfarm.R.raw.cm;

	public static final int cn = com.ralmeto.android.fishfarm.R.raw.cn;

	public static final int co = com.ralmeto.android.fishfarm.R.raw.co;

	public static final int coin = com.ralmeto.android.fishfarm.R.drawable.coin;

	public static final int cp = com.ralmeto.android.fishfarm.R.raw.cp;

	public static final int cq = com.ralmeto.android.fishfarm.R.raw.cq;

	public static final int cr = com.ralmeto.android.fishfarm.R.raw.cr;

	public static final int cs = com.ralmeto.android.fishfarm.R.raw.cs;

	public static final int ct = com.ralmeto.android.fishfarm.R.raw.ct;

	public static final int cu = com.ralmeto.android.fishfarm.R.raw.cu;

	public static final int cv = com.ralmeto.android.fishfarm.R.raw.cv;

	public static final int cw = com.ralmeto.android.fishfarm.R.raw.cw;

	public static final int cx = com.ralmeto.android.fishfarm.R.raw.cx;

	public static final int cy = com.ralmeto.android.fishfarm.R.raw.cy;

	public static final int cycle1 = com.ralmeto.android.fishfarm.R.drawable.cycle1;

	public static final int cycle2 = com.ralmeto.android.fishfarm.R.drawable.cycle2;

	public static final int cycle3 = com.ralmeto.android.fishfarm.R.drawable.cycle3;

	public static final int cycle4 = com.ralmeto.android.fishfarm.R.drawable.cycle4;

	public static final int cycle5 = com.ralmeto.android.fishfarm.R.drawable.cycle5;

	public static final int cycle6 = com.ralmeto.android.fishfarm.R.drawable.cycle6;

	public static final int cycle7 = com.ralmeto.android.fishfarm.R.drawable.cycle7;

	public static final int cycle8 = com.ralmeto.android.fishfarm.R.drawable.cycle8;

	public static final int cz = com.ralmeto.android.fishfarm.R.raw.cz;

	public static final int d = com.ralmeto.android.fishfarm.R.raw.d_2;

	/**
	 * From here on most entries are drawables, but single lowercase letters such as d stay in
	 * R.raw; check the R type on each line rather than its neighbours.
	 */
	public static final int dA = com.ralmeto.android.fishfarm.R.drawable.d_a;

	public static final int dB = com.ralmeto.android.fishfarm.R.drawable.d_b;

	public static final int dC = com.ralmeto.android.fishfarm.R.drawable.d_c;

	public static final int dD = com.ralmeto.android.fishfarm.R.drawable.d_d;

	public static final int dE = com.ralmeto.android.fishfarm.R.drawable.d_e;

	public static final int dF = com.ralmeto.android.fishfarm.R.drawable.d_f;

	public static final int dG = com.ralmeto.android.fishfarm.R.drawable.d_g;

	public static final int dH = com.ralmeto.android.fishfarm.R.drawable.d_h;

	public static final int dJ = com.ralmeto.android.fishfarm.R.drawable.d_j;

	public static final int dK = com.ralmeto.android.fishfarm.R.drawable.d_k;

	public static final int dP = com.ralmeto.android.fishfarm.R.drawable.d_p;

	public static final int dR = com.ralmeto.android.fishfarm.R.drawable.d_r;

	public static final int dT = com.ralmeto.android.fishfarm.R.drawable.d_t;

	public static final int dU = com.ralmeto.android.fishfarm.R.drawable.d_u;

	public static final int dV = com.ralmeto.android.fishfarm.R.drawable.d_v;

	public static final int dW = com.ralmeto.android.fishfarm.R.drawable.d_w;

	public static final int dX = com.ralmeto.android.fishfarm.R.drawable.d_x;

	public static final int dZ = com.ralmeto.android.fishfarm.R.drawable.d_z;

	public static final int da = com.ralmeto.android.fishfarm.R.drawable.da;

	/**
	 * Digits are copied unchanged under the same rule, so decoA becomes deco_a and decoA1 becomes
	 * deco_a1.
	 */
	public static final int decoA = com.ralmeto.android.fishfarm.R.drawable.deco_a;

	public static final int decoA1 = com.ralmeto.android.fishfarm.R.drawable.deco_a1;

	public static final int decoA2 = com.ralmeto.android.fishfarm.R.drawable.deco_a2;

	public static final int decoA3 = com.ralmeto.android.fishfarm.R.drawable.deco_a3;

	public static final int decoA4 = com.ralmeto.android.fishfarm.R.drawable.deco_a4;

	public static final int decoA5 = com.ralmeto.android.fishfarm.R.drawable.deco_a5;

	public static final int decoA6 = com.ralmeto.android.fishfarm.R.drawable.deco_a6;

	public static final int decoA7 = com.ralmeto.android.fishfarm.R.drawable.deco_a7;

	public static final int decoA8 = com.ralmeto.android.fishfarm.R.drawable.deco_a8;

	public static final int decoA9 = com.ralmeto.android.fishfarm.R.drawable.deco_a9;

	public static final int decoB = com.ralmeto.android.fishfarm.R.drawable.deco_b;

	public static final int decoB1 = com.ralmeto.android.fishfarm.R.drawable.deco_b1;

	public static final int decoB2 = com.ralmeto.android.fishfarm.R.drawable.deco_b2;

	public static final int decoB3 = com.ralmeto.android.fishfarm.R.drawable.deco_b3;

	public static final int decoB4 = com.ralmeto.android.fishfarm.R.drawable.deco_b4;

	public static final int decoB5 = com.ralmeto.android.fishfarm.R.drawable.deco_b5;

	public static final int decoB6 = com.ralmeto.android.fishfarm.R.drawable.deco_b6;

	public static final int decoB7 = com.ralmeto.android.fishfarm.R.drawable.deco_b7;

	public static final int decoB8 = com.ralmeto.android.fishfarm.R.drawable.deco_b8;

	public static final int decoB9 = com.ralmeto.android.fishfarm.R.drawable.deco_b9;

	public static final int decoC = com.ralmeto.android.fishfarm.R.drawable.deco_c;

	public static final int decoC1 = com.ralmeto.android.fishfarm.R.drawable.deco_c1;

	public static final int decoC2 = com.ralmeto.android.fishfarm.R.drawable.deco_c2;

	public static final int decoC3 = com.ralmeto.android.fishfarm.R.drawable.deco_c3;

	public static final int decoC4 = com.ralmeto.android.fishfarm.R.drawable.deco_c4;

	public static final int decoC5 = com.ralmeto.android.fishfarm.R.drawable.deco_c5;

	public static final int decoC6 = com.ralmeto.android.fishfarm.R.drawable.deco_c6;

	public static final int decoC7 = com.ralmeto.android.fishfarm.R.drawable.deco_c7;

	public static final int decoC8 = com.ralmeto.android.fishfarm.R.drawable.deco_c8;

	public static final int decoC9 = com.ralmeto.android.fishfarm.R.drawable.deco_c9;

	public static final int decoD = com.ralmeto.android.fishfarm.R.drawable.deco_d;

	public static final int decoD1 = com.ralmeto.android.fishfarm.R.drawable.deco_d1;

	public static final int decoD2 = com.ralmeto.android.fishfarm.R.drawable.deco_d2;

	public static final int decoD3 = com.ralmeto.android.fishfarm.R.drawable.deco_d3;

	public static final int decoD4 = com.ralmeto.android.fishfarm.R.drawable.deco_d4;

	public static final int decoD5 = com.ralmeto.android.fishfarm.R.drawable.deco_d5;

	public static final int decoD6 = com.ralmeto.android.fishfarm.R.drawable.deco_d6;

	public static final int decoD7 = com.ralmeto.android.fishfarm.R.drawable.deco_d7;

	public static final int decoD8 = com.ralmeto.android.fishfarm.R.drawable.deco_d8;

	public static final int decoD9 = com.ralmeto.android.fishfarm.R.drawable.deco_d9;

	public static final int decoE = com.ralmeto.android.fishfarm.R.drawable.deco_e;

	public static final int decoE1 = com.ralmeto.android.fishfarm.R.drawable.deco_e1;

	public static final int decoE2 = com.ralmeto.android.fishfarm.R.drawable.deco_e2;

	public static final int decoE3 = com.ralmeto.android.fishfarm.R.drawable.deco_e3;

	public static final int decoE4 = com.ralmeto.android.fishfarm.R.drawable.deco_e4;

	public static final int decoE5 = com.ralmeto.android.fishfarm.R.drawable.deco_e5;

	public static final int decoE6 = com.ralmeto.android.fishfarm.R.drawable.deco_e6;

	public static final int decoE7 = com.ralmeto.android.fishfarm.R.drawable.deco_e7;

	public static final int decoE8 = com.ralmeto.android.fishfarm.R.drawable.deco_e8;

	public static final int decoE9 = com.ralmeto.android.fishfarm.R.drawable.deco_e9;

	public static final int decoF = com.ralmeto.android.fishfarm.R.drawable.deco_f;

	public static final int decoF1 = com.ralmeto.android.fishfarm.R.drawable.deco_f1;

	public static final int decoF2 = com.ralmeto.android.fishfarm.R.drawable.deco_f2;

	public static final int decoF3 = com.ralmeto.android.fishfarm.R.drawable.deco_f3;

	public static final int decoF4 = com.ralmeto.android.fishfarm.R.drawable.deco_f4;

	public static final int decoF5 = com.ralmeto.android.fishfarm.R.drawable.deco_f5;

	public static final int decoF6 = com.ralmeto.android.fishfarm.R.drawable.deco_f6;

	public static final int decoF7 = com.ralmeto.android.fishfarm.R.drawable.deco_f7;

	public static final int decoF8 = com.ralmeto.android.fishfarm.R.drawable.deco_f8;

	public static final int decoF9 = com.ralmeto.android.fishfarm.R.drawable.deco_f9;

	public static final int decoG = com.ralmeto.android.fishfarm.R.drawable.deco_g;

	public static final int decoG1 = com.ralmeto.android.fishfarm.R.drawable.deco_g1;

	public static final int decoG2 = com.ralmeto.android.fishfarm.R.drawable.deco_g2;

	public static final int decoG3 = com.ralmeto.android.fishfarm.R.drawable.deco_g3;

	public static final int decoG4 = com.ralmeto.android.fishfarm.R.drawable.deco_g4;

	public static final int decoG5 = com.ralmeto.android.fishfarm.R.drawable.deco_g5;

	public static final int decoG6 = com.ralmeto.android.fishfarm.R.drawable.deco_g6;

	public static final int decoG7 = com.ralmeto.android.fishfarm.R.drawable.deco_g7;

	public static final int decoG8 = com.ralmeto.android.fishfarm.R.drawable.deco_g8;

	public static final int decoG9 = com.ralmeto.android.fishfarm.R.drawable.deco_g9;

	public static final int decoH = com.ralmeto.android.fishfarm.R.drawable.deco_h;

	public static final int decoH1 = com.ralmeto.android.fishfarm.R.drawable.deco_h1;

	public static final int decoH2 = com.ralmeto.android.fishfarm.R.drawable.deco_h2;

	public static final int decoI = com.ralmeto.android.fishfarm.R.drawable.deco_i;

	public static final int decoJ = com.ralmeto.android.fishfarm.R.drawable.deco_j;

	public static final int decoK = com.ralmeto.android.fishfarm.R.drawable.deco_k;

	public static final int decoL = com.ralmeto.android.fishfarm.R.drawable.deco_l;

	public static final int decoM = com.ralmeto.android.fishfarm.R.drawable.deco_m;

	public static final int decoN = com.ralmeto.android.fishfarm.R.drawable.deco_n;

	public static final int decoO = com.ralmeto.android.fishfarm.R.drawable.deco_o;

	public static final int decoP = com.ralmeto.android.fishfarm.R.drawable.deco_p;

	public static final int decoQ = com.ralmeto.android.fishfarm.R.drawable.deco_q;

	public static final int decoR = com.ralmeto.android.fishfarm.R.drawable.deco_r;

	public static final int decoS = com.ralmeto.android.fishfarm.R.drawable.deco_s;

	public static final int decoT = com.ralmeto.android.fishfarm.R.drawable.deco_t;

	public static final int decoU = com.ralmeto.android.fishfarm.R.drawable.deco_u;

	public static final int decoV = com.ralmeto.android.fishfarm.R.drawable.deco_v;

	public static final int decoW = com.ralmeto.android.fishfarm.R.drawable.deco_w;

	public static final int decoX = com.ralmeto.android.fishfarm.R.drawable.deco_x;

	public static final int decoY = com.ralmeto.android.fishfarm.R.drawable.deco_y;

	public static final int decoZ = com.ralmeto.android.fishfarm.R.drawable.deco_z;

	public static final int dq = com.ralmeto.android.fishfarm.R.drawable.dq;

	public static final int dr = com.ralmeto.android.fishfarm.R.drawable.dr;

	public static final int ds = com.ralmeto.android.fishfarm.R.drawable.ds;

	public static final int dt = com.ralmeto.android.fishfarm.R.drawable.dt;

	public static final int du = com.ralmeto.android.fishfarm.R.drawable.du;

	public static final int dv = com.ralmeto.android.fishfarm.R.drawable.dv;

	public static final int dw = com.ralmeto.android.fishfarm.R.drawable.dw;

	public static final int dx = com.ralmeto.android.fishfarm.R.drawable.dx;

	public static final int dy = com.ralmeto.android.fishfarm.R.drawable.dy;

	public static final int dz = com.ralmeto.android.fishfarm.R.drawable.dz;

	public static final int e = com.ralmeto.android.fishfarm.R.raw.e_2;

	public static final int eA = com.ralmeto.android.fishfarm.R.drawable.e_a;

	public static final int eB = com.ralmeto.android.fishfarm.R.drawable.e_b;

	public static final int eC = com.ralmeto.android.fishfarm.R.drawable.e_c;

	public static final int eD = com.ralmeto.android.fishfarm.R.drawable.e_d;

	public static final int eE = com.ralmeto.android.fishfarm.R.drawable.e_e;

	public static final int eF = com.ralmeto.android.fishfarm.R.drawable.e_f;

	public static final int eG = com.ralmeto.android.fishfarm.R.drawable.e_g;

	public static final int eH = com.ralmeto.android.fishfarm.R.drawable.e_h;

	public static final int eI = com.ralmeto.android.fishfarm.R.drawable.e_i;

	public static final int eJ = com.ralmeto.android.fishfarm.R.drawable.e_j;

	public static final int eL = com.ralmeto.android.fishfarm.R.drawable.e_l;

	public static final int eM = com.ralmeto.android.fishfarm.R.drawable.e_m;

	public static final int eN = com.ralmeto.android.fishfarm.R.drawable.e_n;

	public static final int eO = com.ralmeto.android.fishfarm.R.drawable.e_o;

	public static final int eP = com.ralmeto.android.fishfarm.R.drawable.e_p;

	public static final int eQ = com.ralmeto.android.fishfarm.R.drawable.e_q;

	public static final int eR = com.ralmeto.android.fishfarm.R.drawable.e_r;

	public static final int eS = com.ralmeto.android.fishfarm.R.drawable.e_s;

	public static final int eT = com.ralmeto.android.fishfarm.R.drawable.e_t;

	public static final int eU = com.ralmeto.android.fishfarm.R.drawable.e_u;

	public static final int eV = com.ralmeto.android.fishfarm.R.drawable.e_v;

	public static final int eW = com.ralmeto.android.fishfarm.R.drawable.e_w;

	public static final int eX = com.ralmeto.android.fishfarm.R.drawable.e_x;

	public static final int eY = com.ralmeto.android.fishfarm.R.drawable.e_y;

	public static final int eZ = com.ralmeto.android.fishfarm.R.drawable.e_z;

	public static final int ea = com.ralmeto.android.fishfarm.R.drawable.ea;

	public static final int eb = com.ralmeto.android.fishfarm.R.drawable.eb;

	public static final int ei = com.ralmeto.android.fishfarm.R.drawable.ei;

	public static final int ej = com.ralmeto.android.fishfarm.R.drawable.ej;

	public static final int ek = com.ralmeto.android.fishfarm.R.drawable.ek;

	public static final int el = com.ralmeto.android.fishfarm.R.drawable.el;

	public static final int em = com.ralmeto.android.fishfarm.R.drawable.em;

	public static final int en = com.ralmeto.android.fishfarm.R.drawable.en;

	public static final int eo = com.ralmeto.android.fishfarm.R.drawable.eo;

	public static final int ep = com.ralmeto.android.fishfarm.R.drawable.ep;

	public static final int eq = com.ralmeto.android.fishfarm.R.drawable.eq;

	public static final int er = com.ralmeto.android.fishfarm.R.drawable.er;

	public static final int es = com.ralmeto.android.fishfarm.R.drawable.es;

	public static final int et = com.ralmeto.android.fishfarm.R.drawable.et;

	public static final int ev = com.ralmeto.android.fishfarm.R.drawable.ev;

	public static final int ew = com.ralmeto.android.fishfarm.R.drawable.ew;

	public static final int ex = com.ralmeto.android.fishfarm.R.drawable.ex;

	public static final int ey = com.ralmeto.android.fishfarm.R.drawable.ey;

	public static final int ez = com.ralmeto.android.fishfarm.R.drawable.ez;

	public static final int f = com.ralmeto.android.fishfarm.R.raw.f_2;

	public static final int fA = com.ralmeto.android.fishfarm.R.drawable.f_a;

	public static final int fH = com.ralmeto.android.fishfarm.R.drawable.f_h;

	public static final int fI = com.ralmeto.android.fishfarm.R.drawable.f_i;

	public static final int fJ = com.ralmeto.android.fishfarm.R.drawable.f_j;

	public static final int fK = com.ralmeto.android.fishfarm.R.drawable.f_k;

	public static final int fL = com.ralmeto.android.fishfarm.R.drawable.f_l;

	public static final int fM = com.ralmeto.android.fishfarm.R.drawable.f_m;

	public static final int fN = com.ralmeto.android.fishfarm.R.drawable.f_n;

	public static final int fO = com.ralmeto.android.fishfarm.R.drawable.f_o;

	public static final int fP = com.ralmeto.android.fishfarm.R.drawable.f_p;

	public static final int fQ = com.ralmeto.android.fishfarm.R.drawable.f_q;

	public static final int fR = com.ralmeto.android.fishfarm.R.drawable.f_r;

	public static final int fS = com.ralmeto.android.fishfarm.R.drawable.f_s;

	public static final int fU = com.ralmeto.android.fishfarm.R.drawable.f_u;

	public static final int fV = com.ralmeto.android.fishfarm.R.drawable.f_v;

	public static final int fa = com.ralmeto.android.fishfarm.R.drawable.fa;

	public static final int fb = com.ralmeto.android.fishfarm.R.drawable.fb;

	public static final int fc = com.ralmeto.android.fishfarm.R.drawable.fc;

	public static final int fd = com.ralmeto.android.fishfarm.R.drawable.fd;

	public static final int fe = com.ralmeto.android.fishfarm.R.drawable.fe;

	public static final int feed = com.ralmeto.android.fishfarm.R.drawable.feed;

	public static final int feedSound = com.ralmeto.android.fishfarm.R.raw.feed;

	public static final int ff = com.ralmeto.android.fishfarm.R.drawable.ff;

	public static final int fg = com.ralmeto.android.fishfarm.R.drawable.fg;

	public static final int fh = com.ralmeto.android.fishfarm.R.drawable.fh;

	public static final int fi = com.ralmeto.android.fishfarm.R.drawable.fi;

	public static final int fj = com.ralmeto.android.fishfarm.R.drawable.fj;

	public static final int fk = com.ralmeto.android.fishfarm.R.drawable.fk;

	public static final int fl = com.ralmeto.android.fishfarm.R.drawable.fl;

	public static final int fm = com.ralmeto.android.fishfarm.R.drawable.fm;

	public static final int fn = com.ralmeto.android.fishfarm.R.drawable.fn;

	public static final int fp = com.ralmeto.android.fishfarm.R.drawable.fp;

	public static final int fq = com.ralmeto.android.fishfarm.R.drawable.fq;

	public static final int fr = com.ralmeto.android.fishfarm.R.drawable.fr;

	public static final int fs = com.ralmeto.android.fishfarm.R.drawable.fs;

	public static final int ft = com.ralmeto.android.fishfarm.R.drawable.ft;

	public static final int fu = com.ralmeto.android.fishfarm.R.drawable.fu;

	public static final int fv = com.ralmeto.android.fishfarm.R.drawable.fv;

	public static final int fw = com.ralmeto.android.fishfarm.R.drawable.fw;

	public static final int fx = com.ralmeto.android.fishfarm.R.drawable.fx;

	public static final int fy = com.ralmeto.android.fishfarm.R.drawable.fy;

	public static final int g = com.ralmeto.android.fishfarm.R.raw.g_2;

	public static final int gF = com.ralmeto.android.fishfarm.R.drawable.g_f;

	public static final int gG = com.ralmeto.android.fishfarm.R.drawable.g_g;

	public static final int gH = com.ralmeto.android.fishfarm.R.drawable.g_h;

	public static final int gI = com.ralmeto.android.fishfarm.R.drawable.g_i;

	public static final int gJ = com.ralmeto.android.fishfarm.R.drawable.g_j;

	public static final int gK = com.ralmeto.android.fishfarm.R.drawable.g_k;

	public static final int gL = com.ralmeto.android.fishfarm.R.drawable.g_l;

	public static final int gM = com.ralmeto.android.fishfarm.R.drawable.g_m;

	public static final int gN = com.ralmeto.android.fishfarm.R.drawable.g_n;

	public static final int gS = com.ralmeto.android.fishfarm.R.drawable.g_s;

	public static final int gT = com.ralmeto.android.fishfarm.R.drawable.g_t;

	public static final int gU = com.ralmeto.android.fishfarm.R.drawable.g_u;

	public static final int gV = com.ralmeto.android.fishfarm.R.drawable.g_v;

	public static final int gW = com.ralmeto.android.fishfarm.R.drawable.g_w;

	public static final int gX = com.ralmeto.android.fishfarm.R.drawable.g_x;

	public static final int gg = com.ralmeto.android.fishfarm.R.drawable.gg;

	public static final int gh = com.ralmeto.android.fishfarm.R.drawable.gh;

	public static final int gi = com.ralmeto.android.fishfarm.R.drawable.gi;

	public static final int gj = com.ralmeto.android.fishfarm.R.drawable.gj;

	public static final int gk = com.ralmeto.android.fishfarm.R.drawable.gk;

	public static final int gl = com.ralmeto.android.fishfarm.R.drawable.gl;

	public static final int gm = com.ralmeto.android.fishfarm.R.drawable.gm;

	public static final int gn = com.ralmeto.android.fishfarm.R.drawable.gn;

	public static final int go = com.ralmeto.android.fishfarm.R.drawable.go;

	public static final int gp = com.ralmeto.android.fishfarm.R.drawable.gp;

	public static final int gr = com.ralmeto.android.fishfarm.R.drawable.gr;

	public static final int gs = com.ralmeto.android.fishfarm.R.drawable.gs;

	public static final int gt = com.ralmeto.android.fishfarm.R.drawable.gt;

	public static final int gu = com.ralmeto.android.fishfarm.R.drawable.gu;

	public static final int gv = com.ralmeto.android.fishfarm.R.drawable.gv;

	public static final int gw = com.ralmeto.android.fishfarm.R.drawable.gw;

	public static final int h = com.ralmeto.android.fishfarm.R.raw.h_2;

	public static final int hB = com.ralmeto.android.fishfarm.R.drawable.h_b;

	public static final int hF = com.ralmeto.android.fishfarm.R.drawable.h_f;

	public static final int hG = com.ralmeto.android.fishfarm.R.drawable.h_g;

	public static final int hH = com.ralmeto.android.fishfarm.R.drawable.h_h;

	public static final int hI = com.ralmeto.android.fishfarm.R.drawable.h_i;

	public static final int hJ = com.ralmeto.android.fishfarm.R.drawable.h_j;

	public static final int hK = com.ralmeto.android.fishfarm.R.drawable.h_k;

	public static final int hL = com.ralmeto.android.fishfarm.R.drawable.h_l;

	public static final int hM = com.ralmeto.android.fishfarm.R.drawable.h_m;

	public static final int hN = com.ralmeto.android.fishfarm.R.drawable.h_n;

	public static final int hO = com.ralmeto.android.fishfarm.R.drawable.h_o;

	public static final int hW = com.ralmeto.android.fishfarm.R.drawable.h_w;

	public static final int hY = com.ralmeto.android.fishfarm.R.drawable.h_y;

	public static final int hZ = com.ralmeto.android.fishfarm.R.drawable.h_z;

	/**
	 * Numbers sort as text, so habitat10 to habitat15 come before habitat2 here; position in this
	 * file says nothing about numeric order.
	 */
	public static final int habitat1 = com.ralmeto.android.fishfarm.R.drawable.habitat1;

	public static final int habitat10 = com.ralmeto.android.fishfarm.R.drawable.habitat10;

	public static final int habitat11 = com.ralmeto.android.fishfarm.R.drawable.habitat11;

	public static final int habitat12 = com.ralmeto.android.fishfarm.R.drawable.habitat12;

	public static final int habitat13 = com.ralmeto.android.fishfarm.R.drawable.habitat13;

	public static final int habitat14 = com.ralmeto.android.fishfarm.R.drawable.habitat14;

	public static final int habitat15 = com.ralmeto.android.fishfarm.R.drawable.habitat15;

	public static final int habitat2 = com.ralmeto.android.fishfarm.R.drawable.habitat2;

	public static final int habitat3 = com.ralmeto.android.fishfarm.R.drawable.habitat3;

	public static final int habitat4 = com.ralmeto.android.fishfarm.R.drawable.habitat4;

	public static final int habitat5 = com.ralmeto.android.fishfarm.R.drawable.habitat5;

	public static final int habitat6 = com.ralmeto.android.fishfarm.R.drawable.habitat6;

	public static final int habitat7 = com.ralmeto.android.fishfarm.R.drawable.habitat7;

	public static final int habitat8 = com.ralmeto.android.fishfarm.R.drawable.habitat8;

	public static final int habitat9 = com.ralmeto.android.fishfarm.R.drawable.habitat9;

	public static final int hf = com.ralmeto.android.fishfarm.R.drawable.hf;

	public static final int hg = com.ralmeto.android.fishfarm.R.drawable.hg;

	public static final int hh = com.ralmeto.android.fishfarm.R.drawable.hh;

	public static final int hi = com.ralmeto.android.fishfarm.R.drawable.hi;

	public static final int hj = com.ralmeto.android.fishfarm.R.drawable.hj;

	public static final int hk = com.ralmeto.android.fishfarm.R.drawable.hk;

	public static final int hs = com.ralmeto.android.fishfarm.R.drawable.hs;

	public static final int ht = com.ralmeto.android.fishfarm.R.drawable.ht;

	public static final int hu = com.ralmeto.android.fishfarm.R.drawable.hu;

	public static final int hv = com.ralmeto.android.fishfarm.R.drawable.hv;

	public static final int hw = com.ralmeto.android.fishfarm.R.drawable.hw;

	public static final int hx = com.ralmeto.android.fishfarm.R.drawable.hx;

	public static final int hy = com.ralmeto.android.fishfarm.R.drawable.hy;

	public static final int hz = com.ralmeto.android.fishfarm.R.drawable.hz;

	public static final int i = com.ralmeto.android.fishfarm.R.raw.i_2;

	public static final int iJ = com.ralmeto.android.fishfarm.R.drawable.i_j;

	public static final int iM = com.ralmeto.android.fishfarm.R.drawable.i_m;

	public static final int iN = com.ralmeto.android.fishfarm.R.drawable.i_n;

	public static final int iP = com.ralmeto.android.fishfarm.R.drawable.i_p;

	public static final int iQ = com.ralmeto.android.fishfarm.R.drawable.i_q;

	public static final int iR = com.ralmeto.android.fishfarm.R.drawable.i_r;

	public static final int iS = com.ralmeto.android.fishfarm.R.drawable.i_s;

	public static final int iT = com.ralmeto.android.fishfarm.R.drawable.i_t;

	public static final int iU = com.ralmeto.android.fishfarm.R.drawable.i_u;

	public static final int iV = com.ralmeto.android.fishfarm.R.drawable.i_v;

	public static final int iW = com.ralmeto.android.fishfarm.R.drawable.i_w;

	public static final int iX = com.ralmeto.android.fishfarm.R.drawable.i_x;

	public static final int ia = com.ralmeto.android.fishfarm.R.drawable.ia;

	public static final int id = com.ralmeto.android.fishfarm.R.drawable.id;

	public static final int ie = com.ralmeto.android.fishfarm.R.drawable.ie;

	public static final int ig = com.ralmeto.android.fishfarm.R.drawable.ig;

	public static final int ih = com.ralmeto.android.fishfarm.R.drawable.ih;

	public static final int ii = com.ralmeto.android.fishfarm.R.drawable.ii;

	public static final int ij = com.ralmeto.android.fishfarm.R.drawable.ij;

	public static final int ip = com.ralmeto.android.fishfarm.R.drawable.ip;

	public static final int ix = com.ralmeto.android.fishfarm.R.drawable.ix;

	public static final int iy = com.ralmeto.android.fishfarm.R.drawable.iy;

	public static final int j = com.ralmeto.android.fishfarm.R.raw.j_2;

	public static final int k = com.ralmeto.android.fishfarm.R.raw.k_2;

	public static final int knock = com.ralmeto.android.fishfarm.R.raw.knock;

	public static final int l = com.ralmeto.android.fishfarm.R.raw.l_2;

	public static final int m = com.ralmeto.android.fishfarm.R.raw.m_2;

	public static final int n = com.ralmeto.android.fishfarm.R.raw.n_2;

	public static final int o = com.ralmeto.android.fishfarm.R.raw.o_2;

	public static final int p = com.ralmeto.android.fishfarm.R.raw.p_2;

	public static final int q = com.ralmeto.android.fishfarm.R.raw.q_2;

	public static final int r = com.ralmeto.android.fishfarm.R.raw.r_2;

	public static final int s = com.ralmeto.android.fishfarm.R.raw.s_2;

	/**
	 * Longer names follow the same rule: sharkBreederFishImage becomes shark_breeder_fish_image.
	 */
	public static final int sharkBreederFishImage = com.ralmeto.android.fishfarm.R.drawable.shark_breeder_fish_image;

	public static final int splash = com.ralmeto.android.fishfarm.R.drawable.splash;

	public static final int splashSound = com.ralmeto.android.fishfarm.R.raw.splash;

	public static final int t = com.ralmeto.android.fishfarm.R.raw.t_2;

	public static final int u = com.ralmeto.android.fishfarm.R.raw.u_2;

	public static final int v = com.ralmeto.android.fishfarm.R.raw.v_2;

	public static final int w = com.ralmeto.android.fishfarm.R.raw.w_2;

	public static final int water = com.ralmeto.android.fishfarm.R.raw.water;

	public static final int x = com.ralmeto.android.fishfarm.R.raw.x_2;

	public static final int y = com.ralmeto.android.fishfarm.R.raw.y_2;

	public static final int z = com.ralmeto.android.fishfarm.R.raw.z_2;

}
