/*
 * Holds the game's puzzle content: a picture resource for each level and, at the same position,
 * the five accepted rhyming words for that picture. MainActivity reads both arrays by its current
 * level index, so the two must keep the same length and order.
 */
package com.telnetra.rhymes;

class Data {

    /**
     * The picture shown for level i pairs with answers[i]; there are 20 entries.
     */
    int[] images = {R.drawable.l1, R.drawable.l2, R.drawable.l3, R.drawable.l4, R.drawable.l5, R.drawable.l6,
            R.drawable.l7, R.drawable.l8, R.drawable.l9, R.drawable.l10, R.drawable.l11, R.drawable.l12,
            R.drawable.l13, R.drawable.l14, R.drawable.l15, R.drawable.l16, R.drawable.l17, R.drawable.l18,
            R.drawable.l19, R.drawable.l20 };
    /**
     * Each row holds exactly five words because MainActivity advances the level once five are
     * found, and every word is lowercase because the on-screen keyboard only types lowercase
     * letters and matching uses exact equals.
     */
    String[][] answers = {{"bag", "rag", "flag", "tag", "wag"}, // 1
            {"cake", "snake", "quake", "flake", "rake"},
            {"cat", "rat", "mat", "hat", "bat"},
            {"bell", "yell", "shell", "well", "fell"},
            {"yacht", "not", "hot", "spot", "dot"},
            {"ten", "pen", "hen", "men", "den"},
            {"star", "jar", "guitar", "car", "bar"},
            {"chin", "fin", "pin", "grin", "tin"},
            {"net", "wet", "jet", "set", "vet"},
            {"fog", "hog", "frog", "dog", "log"},
            {"claw", "draw", "straw", "paw", "saw"},
            {"clown", "down", "crown", "frown", "gown"},
            {"pail", "jail", "snail", "sail", "tail"},
            {"bee", "three", "tree", "knee", "see"},
            {"ham", "ram", "jam", "clam", "scam"},
            {"sheep", "sleep", "jeep", "sweep", "beep"},
            {"king", "sing", "ring", "wing", "sting"},
            {"clap", "map", "sap", "snap", "cap"},
            {"crop", "cop", "chop", "pop", "mop"},
            {"bug", "rug", "plug", "jug", "slug"}};
}
