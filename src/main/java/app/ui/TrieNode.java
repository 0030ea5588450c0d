package app.ui;

public final class TrieNode {

    // null for leaf nodes
    private final TrieNode[] children;

    private final int value;

    private final int width;

    public TrieNode() {
        this.children = new TrieNode[256];
        this.value = 0;
        this.width = 0;
    }

    public TrieNode(int valueBits, int length) {
        this.children = null;
        this.value = valueBits;
        // a length that is a multiple of 8 means a full byte
        int bl = length & 7;
        this.width = bl == 0 ? 8 : bl;
    }

    public static int getValue(TrieNode trieNode) {
        return trieNode.value;
    }

    public static int getWidth(TrieNode trieNode) {
        return trieNode.width;
    }

    public static TrieNode[] getChildren(TrieNode trieNode) {
        return trieNode.children;
    }

}
