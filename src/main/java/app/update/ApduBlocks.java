/*
 * Holds sixteen byte-array blocks and a one-byte state as a plain mutable holder. Each block
 * starts null and is read or replaced only through its own getter and setter. No setter validates,
 * copies or orders anything, so the caller and this object share the same arrays. A change made to
 * an array after setBlockX is therefore seen by later getBlockX calls.
 */
package app.update;

public class ApduBlocks {
	/**
	 * Stays 0 until setState is called; nothing in this class reads or interprets it.
	 */
	private byte state;

	/**
	 * Null means the block has not been set. Getters return that null rather than an empty array,
	 * so callers must check before reading length.
	 */
	private byte[] blockK = null;
	private byte[] blockB = null;
	private byte[] blockC = null;
	private byte[] blockD = null;
	private byte[] blockE = null;
	private byte[] blockF = null;
	private byte[] blockG = null;
	private byte[] blockH = null;
	private byte[] blockL = null;
	private byte[] blockJ = null;
	private byte[] blockA = null;
	private byte[] blockM = null;
	private byte[] blockI = null;
	private byte[] blockO = null;
	private byte[] blockP = null;
	private byte[] blockQ = null;

	
	public byte[] getBlockE() {
		return blockE;
	}

	public byte[] getBlockI() {
		return blockI;
	}

	public byte[] getBlockC() {
		return blockC;
	}

	public byte[] getBlockM() {
		return blockM;
	}

	public byte[] getBlockF() {
		return blockF;
	}

	public byte[] getBlockJ() {
		return blockJ;
	}

	public byte[] getBlockG() {
		return blockG;
	}

	public byte[] getBlockK() {
		return blockK;
	}

	public byte[] getBlockL() {
		return blockL;
	}

	public byte[] getBlockO() {
		return blockO;
	}

	public byte[] getBlockA() {
		return blockA;
	}

	public byte[] getBlockB() {
		return blockB;
	}

	public byte[] getBlockQ() {
		return blockQ;
	}

	public byte[] getBlockP() {
		return blockP;
	}

	public byte[] getBlockD() {
		return blockD;
	}

	public byte[] getBlockH() {
		return blockH;
	}

	public void setBlockD(byte[] blockD) {
		this.blockD = blockD;
	}

	public void setBlockH(byte[] blockH) {
		this.blockH = blockH;
	}

	public void setBlockE(byte[] blockE) {
		this.blockE = blockE;
	}

	public void setBlockI(byte[] blockI) {
		this.blockI = blockI;
	}

	public void setBlockC(byte[] blockC) {
		this.blockC = blockC;
	}

	public void setBlockM(byte[] blockM) {
		this.blockM = blockM;
	}

	public void setBlockF(byte[] blockF) {
		this.blockF = blockF;
	}

	public void setBlockJ(byte[] blockJ) {
		this.blockJ = blockJ;
	}

	public void setBlockG(byte[] blockG) {
		this.blockG = blockG;
	}

	public void setBlockK(byte[] blockK) {
		this.blockK = blockK;
	}

	public void setBlockL(byte[] blockL) {
		this.blockL = blockL;
	}

	public void setBlockO(byte[] blockO) {
		this.blockO = blockO;
	}

	public void setBlockA(byte[] blockA) {
		this.blockA = blockA;
	}

	public void setBlockB(byte[] blockB) {
		this.blockB = blockB;
	}

	public void setBlockQ(byte[] blockQ) {
		this.blockQ = blockQ;
	}

	public void setBlockP(byte[] blockP) {
		this.blockP = blockP;
	}

	public byte getState() {
		return state;
	}

	public void setState(byte state) {
		this.state = state;
	}

}
