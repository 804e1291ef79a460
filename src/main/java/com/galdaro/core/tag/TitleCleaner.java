/*
 * Derives a title candidate from a file name by cutting the extension, one leading number prefix
 * and one leading bracketed tag, then turning underscores into spaces and trimming.
 */
package com.galdaro.core.tag;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

/**
 * 文件名 → 候选 title 的清洗工具。
 *
 * 不识别 "Artist - Title" 模式，只剥离扩展名、编号前缀与括号标签。
 */
public final class TitleCleaner {

    public static final TitleCleaner INSTANCE = new TitleCleaner();

    private TitleCleaner() {}

    /** 预编译的正则，每次调用复用同一实例。 */
    private static final Regex NUMBER_PREFIX =
            new Regex("^\\s*\\d{1,3}\\s*[.\\-_]\\s*");

    /**
     * Runs after the number pattern and is anchored, so "[FLAC] 01 - X" keeps "01 - X".
     */
    private static final Regex BRACKET_PREFIX =
            new Regex("^\\s*[\\[(].{1,20}?[\\])]\\s*");

    /**
     * For example, "01 - [Live] My_Song.flac" becomes "01 - [Live] My_Song", then "[Live]
     * My_Song", then "My_Song", and finally "My Song".
     */
    public final String fromFileName(String fileName) {
        // 1) 去扩展名（只去掉最后一个 . 及其之后的部分）
        int dot = fileName.lastIndexOf('.');
        // A name with no dot is kept whole, while ".flac" alone becomes empty.
        String base = dot == -1 ? fileName : fileName.substring(0, dot);

        // 2) 剥离前导序号前缀 "01 - "、"01. " 等。
        base = NUMBER_PREFIX.toPattern().matcher(base).replaceAll("");

        // 3) 剥离以 [ ] 或 ( ) 包裹的前导标签 —— 如 [FLAC]、(Studio)。
        //    用有界量词限制标签长度。
        base = BRACKET_PREFIX.toPattern().matcher(base).replaceAll("");

        // 4) 下划线视作空格
        base = base.replace('_', ' ');

        return StringsKt.trim(base).toString();
    }
}
