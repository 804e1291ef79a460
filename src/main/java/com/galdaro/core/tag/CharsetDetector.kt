package com.galdaro.core.tag

import java.nio.ByteBuffer
import java.nio.charset.CharacterCodingException
import java.nio.charset.Charset
import java.nio.charset.CodingErrorAction

/**
 * Pure-Kotlin tag-text decoder.
 *
 * Strategy for raw tag bytes:
 *   1. BOM (EF BB BF / FF FE / FE FF) → definitive.
 *   2. UTF-16 recognised by its NUL-byte pattern, confirmed by a strict decode.
 *   3. Printable ASCII only → ASCII.
 *   4. Anything else: score every candidate charset (the declared one, or both UTF-16 byte orders when
 *      UTF-16 is declared, plus the common code pages) and keep the best-scoring one.
 *
 * Auto-decoding is strict: invalid byte sequences make a candidate fail outright rather than be repaired
 * by U+FFFD substitution.
 */
object CharsetDetector {

    /** Marker meaning "override declared; auto-detect". */
    const val AUTO = "AUTO"

    /** Curated dropdown list shown in the settings UI. */
    val manualChoices: List<String> = listOf(
        AUTO, "UTF-8", "UTF-16LE", "UTF-16BE",
        "GB18030", "Big5", "Shift_JIS", "EUC-KR", "windows-1252",
    )

    /** One-off bonus when the text contains any kana. */
    private const val KANA_BONUS = 8.0

    /** Bonus scaled by the larger share of Han chars found in the simplified or traditional table. */
    private const val TABLE_BONUS = 60.0

    /** Minimum count of table-confirmed chars before that bonus applies (avoid tiny-sample noise). */
    private const val TABLE_MIN_HITS = 3

    /** Bonus when the scored charset matches a declared UTF or CJK charset. */
    private const val DECLARED_CJK_BONUS = 25.0

    /** Small bonus when the scored charset matches any other declared charset. */
    private const val DECLARED_BONUS = 2.0

    /** Bonus for the UTF-8 candidate when the bytes are valid UTF-8 holding non-ASCII text. */
    private const val UTF8_BONUS = 30.0

    /** Margin the top candidate needs over the runner-up for a confidence of 80. */
    private const val CONSISTENCY_MARGIN = 4.0

    /** Minimum share of Han chars in the text before the table bonus applies. */
    private const val HAN_RATIO_GATE = 0.3

    private const val REPLACEMENT = '\uFFFD'

    /** Simplified-Chinese-exclusive Han chars — a hit here is evidence for GB18030 over Big5. */
    private val SIMPLIFIED_TABLE: Set<Char> =
        "\u56fd\u8bf4\u65f6\u8ba9\u98ce\u65e0\u8fb9\u7f18\u5173\u542c\u8fd8\u8fc7\u8fd9\u8fdb\u957f\u9a6c\u9e1f\u9c7c\u9f99\u5c81\u4e07\u4e0e\u4e66\u8f66\u4e1c\u4e50\u4e60\u4e61\u4e91\u4e9a\u4ea7\u4eb2\u4ebf\u4ece\u4eea\u4eec\u4f18\u4f1a\u4f20\u4f1f\u4f24\u534e\u534f\u5355\u5356\u536b\u53f7\u53f6\u53f9\u540e\u56e2\u56ed\u56fe\u573a\u5b66\u5b9e\u5b9d\u5ba1\u5bf9\u5bfc\u5c42\u5e08\u5e01\u5e94\u5e86\u5e84\u5e9f\u5f00\u5f02\u5f20\u5f52\u5f53\u5f55\u5f7b\u5f84\u6001\u6000\u603b\u6076\u60ef\u6218\u6237\u6267\u62a5\u62e5\u62e9\u6302\u6362\u636e\u6446\u6570\u65ad\u65e7\u663e\u5386\u672f\u673a\u6743\u6740\u6742\u6761\u6765\u6781\u6784\u6811\u6837\u68c0\u697c\u6b22\u6b27\u6c14\u6c49\u6c64\u6c9f\u6ca1\u6cea\u6d4b\u6d4e\u6ee1\u706d\u706f\u7075\u707e\u70b9\u70ed\u7231\u7275\u72ec\u73b0\u73af\u753b\u7535\u7597\u76d6\u76d8\u7740\u7801\u793c\u79cd\u79ef\u79f0\u7a33\u7a77\u7b51\u7c7b\u7eaa\u7ea6\u7ea7\u7eb8\u7ecf\u7ed3\u7ed9\u7edf\u7eff\u7f51\u7f57\u7f5a\u4e49\u8054\u804c\u58f0\u8111\u8138\u4e34\u4e3e\u827a\u8282\u836f\u5904\u866b\u4f17\u8865\u89c9\u89c2\u8ba1\u8ba4\u8ba8\u8bba\u8bbe\u8bbf\u8bc1\u8bc4\u8bc6\u8bc9\u8bcd\u8bd1\u8bd5\u8bd7\u8bdd\u8be6\u8bf7\u8bfb\u8bfe\u8c01\u8c03\u8c08\u8c22\u8d1d\u8d1f\u8d21\u8d22\u8d23\u8d24\u8d25\u8d27\u8d28\u8d29\u8d2a\u8d2d\u8d2f\u8d34\u8d35\u8d5b\u8d60\u8f68\u8f6c\u8f6e\u8f6f\u8f7b\u8f7d\u8f93\u8f9e\u8fbe\u8fc1\u8fd0\u8fde\u8fdf\u9009\u9012\u9057\u90ae\u90bb\u90d1\u91ca\u9488\u949f\u94a2\u94b1\u94c1\u94f6\u9501\u95e8\u95ed\u95ee\u95f2\u95f4\u95fb\u9605\u961f\u9633\u9634\u9646\u9645\u968f\u9690\u96be\u96fe\u9759\u97f5\u9875\u9876\u9879\u987a\u987b\u987e\u9884\u9886\u9891\u9898\u9897\u98de\u996d\u996e\u9970\u9971\u9986\u513f\u5174\u5199\u519b\u519c\u51b2\u51b3\u51b5\u51c0\u51cf\u51e4\u5218\u5219\u521a\u521b\u522b\u5236\u52a1\u52a8\u52b3\u52bf\u5355\u5356\u5355\u5386\u538c\u5385\u5386\u53cc\u53d1\u53d8\u53e0\u53f7\u53ea\u53f6\u53f0\u53f9\u540e\u5411\u5415\u5417\u5428\u542c\u542f\u5458\u54cd\u54d1\u5524\u5567\u56e2\u56ed\u56f0\u56f4\u56fe\u5723\u573a\u574f\u5757\u575a\u575b\u575f\u5760\u5784\u5792\u57ab\u5899\u58ee\u58f0\u58f3\u5904\u5907\u590d\u591f\u5934\u5939\u593a\u594b\u5986\u5987\u5988\u5a31\u5a74\u5b37\u5b59\u5b66\u5b81\u5b9d\u5b9e\u5ba0\u5ba1\u5baa\u5bab\u5bbd\u5bbe\u5bdd\u5bfb\u5bfc\u5bff\u5c06\u5c14\u5c18\u5c1d\u5c27\u5c3d\u5c42\u5c49\u5c4a\u5c5e\u5c7f\u5c81\u5c82\u5c97\u5c9b\u5cad\u5ce1\u5d07\u5de9\u5e01\u5e05\u5e08\u5e10\u5e18\u5e1c\u5e26\u5e2e\u5e78\u5e7f\u5e84\u5e86\u5e8a\u5e93\u5e94\u5e90\u5f03\u5f2f\u5f20\u5f25\u5f26\u5f52\u5f53\u5f55\u5f7b\u5f84\u5f7b\u5fa1\u5fc6\u5fe7\u6000\u6001\u6002\u601c\u603b\u604b\u6073\u6076\u607c\u60a6\u60ac\u60ca\u60e7\u60e8\u60e9\u613f\u61d2\u620f\u6218\u6237\u6251\u6267\u6269\u626b\u626c\u6270\u629a\u629b\u62a4\u62a5\u62c5\u62df\u62e2\u62e3\u62e5\u62e6\u62e7\u62e8\u62e9\u6302\u631a\u6320\u6321\u6324\u6325\u635e\u635f\u6362\u6363\u636e\u6361\u63b7\u638c\u63b3\u63c9\u63cf\u63d0\u63d2\u6444\u644a\u6446\u6447\u6467\u6491\u6492\u649e\u64a4\u6500\u6512\u654c\u655b\u6570\u658b\u65a9\u65ad\u65e0\u65e7\u65f6\u65f7\u6619\u663e\u664b\u6652\u6653\u6655\u6682\u672f\u6734\u673a\u6740\u6742\u6743\u6746\u6761\u6765\u6768\u6781\u6784\u67a2\u67a3\u67aa\u67dc\u67e0\u67e5\u6805\u6807\u6808\u680b\u680f\u6811\u6837\u6838\u6839\u683c\u6863\u6865\u6868\u6869\u68a6\u68c0\u68c2\u692d\u697c\u6984\u6a0a\u6a2a\u6a71\u6a47\u6a61\u6a71\u6b22\u6b27\u6b32\u6b7c\u6bb4\u6bc1\u6bd5\u6bd9\u6bef\u6c47\u6c49\u6c64\u6c9f\u6ca1\u6ca6\u6ca7\u6c8f\u6cab\u6d45\u6d46\u6d47\u6d4a\u6d4b\u6d4e\u6d51\u6d53\u6d82\u6d9b\u6d9d\u6da1\u6da6\u6da8\u6da9\u6dc0\u6e0a\u6e10\u6e0d\u6e83\u6e85\u6eda\u6ede\u6ee1\u6ee4\u6ee5\u6ee8\u6ee9\u6f02\u6f5c\u6f9c\u6fd2\u706d\u706f\u7075\u707e\u707f\u7089\u7096\u70b9\u70bc\u70c2\u70db\u70df\u70e6\u70e7\u70eb\u70ed\u7231\u7237\u7275\u727a\u72b9\u72c8\u72de\u72ec\u72ed\u72ee\u72f1\u72f8\u730e\u732a\u732e\u732b\u72f0\u72de\u733f\u736d\u7391\u73b0\u73af\u73ba\u73d0\u73d1\u7410\u743c\u7476\u7483\u748e\u74d2\u74ee\u753b\u7545\u7597\u759f\u75a1\u75ae\u75af\u75c8\u75c9\u75d2\u75d5\u8ff9\u75d8\u75ea\u75f4\u7605\u7617\u763e\u765e\u7663\u7682\u76b1\u76cf\u76d0\u76d1\u76d6\u76d7\u76d8\u770d\u7726\u7740\u7741\u7750\u7751\u7792\u77a9\u77eb\u77f6\u77fe\u77ff\u7801\u7817\u781c\u783a\u7840\u7845\u7855\u786e\u7877\u788d\u789b\u78b1\u786e\u793c\u7977\u7978\u7980\u7984\u7985\u79bb\u79c3\u79c6\u79cd\u79ef\u79f0\u79fd\u7a33\u7a77\u7a83\u7a8d\u7a91\u7a9c\u7a9d\u7aa5\u7aa6\u7ade\u7b03\u7b0b\u7b14\u7b3a\u7b3c\u7b51\u7b79\u7b7e\u7b80\u7ba9\u7bab\u7bd1\u7bee\u7bf1\u7c41\u7c7b\u7c9c\u7c9d\u7caa\u7d27\u7d77\u7ea0\u7ea2\u7ea3\u7ea4\u7ea5\u7ea6\u7ea7\u7ea8\u7eaa\u7eab\u7eac\u7ead\u7eaf\u7eb0\u7eb1\u7eb2\u7eb3\u7eb5\u7eb6\u7eb7\u7eb8\u7eb9\u7eba\u7ebd\u7ebe\u7ebf\u7ec0\u7ec1\u7ec2\u7ec3\u7ec4\u7ec5\u7ec6\u7ec7\u7ec8\u7ec9\u7eca\u7ecb\u7ecc\u7ecd\u7ece\u7ecf\u7ed0\u7ed1\u7ed2\u7ed3\u7ed5\u7ed4\u7ed8\u7ed9\u7eda\u7edb\u7edc\u7edd\u7ede\u7edf\u7ee1\u7ee2\u7ee3\u7ee5\u7ee6\u7ee7\u7ee9\u7eea\u7eeb\u7eed\u7eee\u7eef\u7ef0\u7ef1\u7ef2\u7ef3\u7ef4\u7ef5\u7ef6\u7ef7\u7ef8\u7efa\u7efb\u7efc\u7efd\u7eff\u7f00\u7f01\u7f02\u7f03\u7f04\u7f05\u7f06\u7f07\u7f08\u7f09\u7f0e\u7f0f\u7f11\u7f12\u7f13\u7f14\u7f15\u7f16\u7f17\u7f18\u7f19\u7f1a\u7f1b\u7f1c\u7f1d\u7f1f\u7f20\u7f21\u7f22\u7f23\u7f24\u7f25\u7f26\u7f27\u7f28\u7f29\u7f2a\u7f2b\u7f2c\u7f2d\u7f2e\u7f2f\u7f30\u7f31\u7f32\u7f33\u7f34\u7f35\u7f42\u7f51\u7f57\u7f5a\u7f62\u7f74\u7f81\u7fd8\u8022\u8027\u8038\u803b\u8042\u804b\u804c\u804d\u8054\u8069\u806a\u8083\u80a0\u80a4\u80ae\u80be\u80bf\u80c0\u80c1\u80c6\u80dc\u80e7\u80e8\u80ea\u80eb\u80f6\u8109\u810d\u810f\u8110\u8111\u8113\u8114\u811a\u8131\u8136\u8138\u814a\u8158\u816d\u817b\u817c\u817d\u817e\u8191\u81dc\u8206\u8223\u8230\u8231\u823b\u8270\u8273\u827a\u8282\u8288\u8297\u829c\u82a6\u82c1\u82c7\u82c8\u82cb\u82cc\u82cd\u82ce\u82cf\u82f9\u830e\u830f\u8311\u8314\u8315\u8327\u8346\u8350\u8359\u835a\u835b\u835c\u835e\u835f\u8360\u8361\u8363\u8364\u8365\u8366\u8367\u8368\u8369\u836a\u836b\u836c\u836d\u836e\u836f\u8385\u839c\u83b1\u83b2\u83b3\u83b4\u83b6\u83b7\u83b8\u83b9\u83ba\u83bc\u841a\u841d\u8424\u8425\u8426\u8427\u8428\u8471\u8487\u8489\u848b".toSet()

    /** Traditional-Chinese-exclusive Han chars. Both tables share common chars, so a minority overlap is expected. */
    private val TRADITIONAL_TABLE: Set<Char> =
        "\u570b\u8aaa\u6642\u8b93\u98a8\u7121\u908a\u7de3\u95dc\u807d\u9084\u904e\u9019\u9032\u9577\u99ac\u9ce5\u9b5a\u9f8d\u6b72\u842c\u8207\u66f8\u8eca\u6771\u6a02\u7fd2\u9109\u96f2\u4e9e\u7522\u89aa\u5104\u5f9e\u5100\u5011\u512a\u6703\u50b3\u5049\u50b7\u83ef\u5354\u55ae\u8ce3\u885b\u865f\u8449\u5606\u5f8c\u5718\u5712\u5716\u5834\u5b78\u5be6\u5bf6\u5be9\u5c0d\u5c0e\u5c64\u5e2b\u5e63\u61c9\u6176\u838a\u5ee2\u958b\u7570\u5f35\u6b78\u7576\u9304\u5fb9\u5f91\u614b\u61f7\u7e3d\u60e1\u6163\u6230\u6236\u57f7\u5831\u64c1\u64c7\u639b\u63db\u64da\u64fa\u6578\u65b7\u820a\u986f\u6b77\u8853\u6a5f\u6b0a\u6bba\u96dc\u689d\u4f86\u6975\u69cb\u6a39\u6a23\u6aa2\u6a13\u6b61\u6b50\u6c23\u6f22\u6e6f\u6e9d\u6c92\u6dda\u6e2c\u6fdf\u6eff\u6ec5\u71c8\u9748\u707d\u9ede\u71b1\u611b\u727d\u7368\u73fe\u74b0\u756b\u96fb\u7642\u84cb\u76e4\u8457\u78bc\u79ae\u7a2e\u7a4d\u7a31\u7a69\u7aae\u7bc9\u985e\u7d00\u7d04\u7d1a\u7d19\u7d93\u7d50\u7d66\u7d71\u7da0\u7db2\u7f85\u7f70\u7fa9\u806f\u8077\u8072\u8166\u81c9\u81e8\u8209\u85dd\u7bc0\u85e5\u8655\u87f2\u773e\u88dc\u89ba\u89c0\u8a08\u8a8d\u8a0e\u8ad6\u8a2d\u8a2a\u8b49\u8a55\u8b58\u8a34\u8a5e\u8b6f\u8a66\u8a69\u8a71\u8a73\u8acb\u8b80\u8ab2\u8ab0\u8abf\u8ac7\u8b1d\u8c9d\u8ca0\u8ca2\u8ca1\u8cac\u8ce2\u6557\u8ca8\u8cea\u8ca9\u8caa\u8cfc\u8cab\u8cbc\u8cb4\u8cfd\u8d08\u8ecc\u8f49\u8f2a\u8edf\u8f15\u8f09\u8f38\u8fad\u9054\u9077\u904b\u9023\u9072\u9078\u905e\u907a\u90f5\u9130\u912d\u91cb\u91dd\u9418\u92fc\u9322\u9435\u9280\u9396\u9580\u9589\u554f\u9592\u9593\u805e\u95b1\u968a\u967d\u9670\u9678\u969b\u96a8\u96b1\u96e3\u9727\u975c\u97fb\u9801\u9802\u9805\u9806\u9808\u9867\u9810\u9818\u983b\u984c\u9846\u98db\u98ef\u98f2\u98fe\u98fd\u9928\u5152\u8208\u5beb\u8ecd\u8fb2\u885d\u6c7a\u6cc1\u6de8\u6e1b\u9cf3\u5289\u5247\u525b\u5275\u5225\u88fd\u52d9\u52d5\u52de\u52e2\u6b77\u53ad\u5ef3\u96d9\u767c\u8b8a\u758a\u81fa\u5442\u55ce\u5678\u555f\u54e1\u97ff\u555e\u559a\u5616\u570d\u8056\u5834\u58de\u584a\u5805\u58c7\u58b3\u589c\u58df\u58d8\u588a\u7246\u58ef\u8072\u6bbc\u8655\u5099\u5fa9\u5920\u982d\u593e\u596a\u596e\u599d\u5a66\u5abd\u5a1b\u5b30\u5b24\u5b6b\u5b78\u5be7\u5bf5\u5be9\u61b2\u5bae\u5bec\u8cd3\u5be2\u5c0b\u58fd\u5c07\u723e\u5875\u5617\u582f\u76e1\u5c64\u5c5c\u5c46\u5c6c\u5dbc\u8c48\u5d17\u5cf6\u5dba\u5cfd\u978f\u5e25\u5e33\u7c3e\u5e5f\u5e36\u5e6b\u5016\u5ee3\u5eab\u5eec\u68c4\u5f4e\u5f4c\u61b6\u6182\u616b\u6190\u6200\u61c7\u60f1\u6085\u61f8\u9a5a\u61fc\u6158\u61f2\u9858\u61f6\u6232\u64b2\u64f4\u6383\u63da\u64fe\u64ab\u62cb\u8b77\u64d4\u64ec\u650f\u63c0\u64c1\u6514\u64f0\u64a5\u64c7\u646f\u6493\u64cb\u64e0\u63ee\u6488\u640d\u6417\u64bf\u64f2\u64c4\u651d\u6524\u64fa\u6416\u6490\u6522\u6575\u6582\u9f4b\u65ac\u65b7\u66e0\u66c7\u66c9\u6688\u66ab\u6a38\u687f\u694a\u6a1e\u68d7\u69cd\u6ac3\u6ab8\u67f5\u6a19\u68e7\u68df\u6b04\u6a94\u6a4b\u69f3\u6a01\u5922\u6aa2\u6afa\u6a62\u6a13\u6b16\u6a6b\u6ae5\u6bb2\u6bc6\u6bc0\u7562\u6583\u532f\u6dea\u6ec4\u6dfa\u6f3f\u6f86\u6fc1\u6e3e\u6fc3\u5857\u6fe4\u6f87\u6e26\u6f64\u6f32\u6f80\u6fb1\u6df5\u6f38\u6f2c\u6f70\u6ffa\u6efe\u6eef\u6ffe\u6feb\u6ff1\u7058\u6f5b\u703e\u7015\u71e6\u7210\u71c9\u7149\u721b\u71ed\u7159\u7169\u71d2\u71d9\u723a\u72a7\u7336\u72fd\u7370\u7345\u7344\u7375\u8c6c\u737b\u8c93\u7319\u7370\u737a\u74a3\u74cf\u7463\u74ca\u7464\u74d4\u74da\u7515\u66a2\u7627\u760d\u7621\u760b\u7670\u75d9\u7662\u8de1\u7613\u7661\u7649\u766e\u7669\u766c\u76ba\u76de\u9e7d\u76e3\u76dc\u775c\u775e\u77bc\u779e\u77da\u77ef\u78ef\u792c\u7926\u792b\u790e\u77fd\u78a9\u78ba\u9e7c\u7919\u78e7\u79ae\u79b1\u798d\u7a1f\u797f\u79aa\u96e2\u79bf\u7a08\u7a4d\u7a31\u7a62\u7aca\u7ac5\u7aaf\u7ac4\u7aa9\u7aba\u7ac7\u7af6\u7be4\u7b4d\u7b46\u7b8b\u7c60\u7c4c\u7c3d\u7c21\u7c6e\u7c2b\u7c23\u7c43\u7c6c\u7c5f\u7cf6\u7cf2\u7cde\u7dca\u7cfe\u7d05\u7d02\u7e96\u7d07\u7d1a\u7d08\u7d00\u7d09\u7def\u7d1c\u7d14\u7d15\u7d17\u7db1\u7d0d\u7e31\u7db8\u7d1b\u7d19\u7d0b\u7d21\u7d10\u7d13\u7dda\u7d3a\u7d32\u7d31\u7df4\u7d44\u7d33\u7d30\u7e54\u7d42\u7e10\u7d46\u7d3c\u7d40\u7d39\u7e79\u7d93\u7d3f\u7d81\u7d68\u7d50\u7e5e\u7d5d\u7e6a\u7d66\u7d62\u7d73\u7d61\u7d55\u7d5e\u7d71\u7d83\u7d79\u7e61\u7d8f\u7d5b\u7e7c\u7e3e\u7dd2\u7dbe\u7e8c\u7dba\u7dcb\u7dbd\u689d\u7e69\u7dad\u7dbf\u7dac\u7e43\u7da2\u7db9\u7da3\u7d9c\u7dbb\u7da0\u7db4\u7dc7\u7dd9\u7dd7\u7dd8\u7dec\u7e9c".toSet()

    /**
     * Listed chars cost 8 each in score's fallback branch instead of earning 0.2. Repeated entries
     * in the literal collapse into one set member.
     */
    private val MOJIBAKE_CHARS: Set<Char> =
        "\u00C3\u00C2\u00D0\u00CE\u00D6\u00CA\u00CF\u00DC\u00DE\u00DD\u00FD\u00FE\u00C3\u00A2\u00C2\u00A1\u00C2\u00A2\u00C2\u00A3\u00C2\u00A4".toSet()

    /**
     * Keys are the names exactly as passed, so "utf8" and "UTF-8" are separate entries for the
     * same charset.
     */
    private val cache = HashMap<String, Charset>()

    private fun bomCharset(bytes: ByteArray): Charset? = when {
        bytes.size >= 3 && bytes[0] == 0xEF.toByte() && bytes[1] == 0xBB.toByte() &&
            bytes[2] == 0xBF.toByte() -> charsetOf("UTF-8")
        bytes.size >= 2 && bytes[0] == 0xFF.toByte() && bytes[1] == 0xFE.toByte() ->
            charsetOf("UTF-16LE")
        bytes.size >= 2 && bytes[0] == 0xFE.toByte() && bytes[1] == 0xFF.toByte() ->
            charsetOf("UTF-16BE")
        else -> null
    }

    /**
     * Maps a legacy/vendor charset name to a supported charset, or null when the name is not known here.
     */
    private fun charsetAlias(name: String): Charset? = when (name.lowercase().replace("_", "-").replace(" ", "")) {
        "sjis", "ms-kanji", "shift-jis" -> charsetOf("Shift_JIS")
        "gbk", "gb2312", "gb-2312" -> charsetOf("GB18030")
        "big-5", "cp950", "big5-hkscs" -> charsetOf("Big5")
        "euc-kr", "cp949", "euckr" -> charsetOf("EUC-KR")
        "cp936", "ms936" -> charsetOf("GB18030")
        "cp932" -> charsetOf("Shift_JIS")
        "utf16" -> charsetOf("UTF-16")
        "utf8" -> charsetOf("UTF-8")
        "utf-16-be", "utf16be" -> charsetOf("UTF-16BE")
        "utf-16-le", "utf16le" -> charsetOf("UTF-16LE")
        "iso-8859-1", "latin-1", "latin1", "iso8859-1", "cp1252" -> charsetOf("windows-1252")
        else -> null
    }

    /** Compares two charset names by the charsets they resolve to, else by name ignoring case. */
    private fun charsetEquals(name: String, other: String): Boolean {
        // A UTF-16 name without "be" counts as matching UTF-16LE.
        if (isUtf16Name(name) && !name.lowercase().contains("be") && other.equals("UTF-16LE", ignoreCase = true)) {
            // "UTF-16", "utf16" and "unicode" all match UTF-16LE, since none contains "be", while
            // "UTF-16BE" does not.
            return true
        }
        // If either name is unknown to the platform, the names are compared as plain text,
        // ignoring case.
        val a = charsetOf(name) ?: return name.equals(other, ignoreCase = true)
        val b = charsetOf(other) ?: return name.equals(other, ignoreCase = true)
        return a == b
    }

    /**
     * A failed lookup stores nothing, so an unknown name is looked up again on every call. Illegal
     * and unsupported names both become null.
     */
    private fun charsetOf(name: String): Charset? = try {
        cache.getOrPut(name) { Charset.forName(name) }
    } catch (e: Exception) {
        null
    }

    private fun clean(text: String): String {
        // Drops NULs and collapses runs of spaces and line breaks into a single space.
        val sb = StringBuilder(text.length)
        var pendingSpace = false
        for (ch in text) {
            when {
                ch == '\u0000' -> {} // never show NUL, whatever the cause
                ch == ' ' -> if (!pendingSpace) { sb.append(ch); pendingSpace = true }
                // For example, "a \r\n b" becomes "a b", because each break or space after the
                // first in a run is skipped.
                ch == '\r' || ch == '\t' || ch == '\n' -> if (!pendingSpace) { sb.append(' '); pendingSpace = true }
                else -> { sb.append(ch); pendingSpace = false }
            }
        }
        // The trim removes the single space kept from a leading or trailing run.
        return sb.toString().trim()
    }

    // ─── Public API ──────────────────────────────────────────────────────────────────────────────

    fun decode(bytes: ByteArray, declared: String? = null, requested: String? = null): DecodedText {
        // Empty input returns before the requested override, so even a pinned charset is reported
        // as UTF-8 here.
        if (bytes.isEmpty()) return DecodedText("", "UTF-8", confidence = 100)

        // A manually pinned charset overrides everything, including a contradicting BOM.
        if (requested != null && requested != AUTO) {
            // The alias table is consulted only when the platform has no charset by the requested
            // name, such as "sjis" or "ms-kanji".
            val cs = charsetOf(requested) ?: charsetAlias(requested)
            return if (cs != null) {
                // A BOM matching the pinned UTF family is dropped. Under UTF-16LE or UTF-16BE either
                // BOM order is dropped, even if it contradicts the pinned order; plain UTF-16 keeps
                // it, since its decoder takes the byte order from it.
                val payload = stripBom(bytes, cs)
                // The user pinned it: show their choice, substitute only what the codec can't map.
                val strict = strictDecode(payload, cs)
                DecodedText(clean(strict ?: lenientDecode(payload, cs)), cs.name(), confidence = 100)
            } else {
                // An unknown pinned name falls back to Latin-1, which maps every byte value, so
                // this never fails. The user's name is still reported, with low confidence.
                DecodedText(clean(lenientDecode(bytes, Charsets.ISO_8859_1)), requested, confidence = 30)
            }
        }

        // A BOM whose payload fails strict decoding is not trusted, and detection continues with
        // the NUL-pattern check.
        bomCharset(bytes)?.let { cs ->
            strictDecode(stripBom(bytes, cs), cs)?.let { text ->
                return DecodedText(clean(text), cs.name(), confidence = 100)
            }
        }

        // The BOM is stripped here only when the BOM path above already failed and the guessed
        // order is UTF-16.
        utf16Guess(bytes)?.let { cs ->
            strictDecode(stripBom(bytes, cs), cs)?.let { text ->
                return DecodedText(clean(text), cs.name(), confidence = 100)
            }
        }

        // No BOM and no UTF-16 pattern: printable ASCII needs no detection.
        val hasNonAscii = bytes.any { b -> b != 0x09.toByte() && b != 0x0A.toByte() && b != 0x0D.toByte() && b !in 0x20..0x7E }
        // Tab, LF, CR and 0x20..0x7E are plain text. Any other byte, including NUL and other
        // controls, sends the input to scoring.
        if (!hasNonAscii) {
            return DecodedText(clean(String(bytes, Charsets.US_ASCII)), "ASCII", confidence = 100)
        }

        // Candidates: the declared charset (both UTF-16 orders when UTF-16 is declared, none when it is
        // Latin-1-family), then the common code pages.
        val candidates = LinkedHashSet<String>()
        // Latin-1 and ASCII declarations add nothing, because windows-1252 is always a candidate.
        if (declared != null) when {
            // LE is added first, so it wins an exact score tie with BE after the stable sort
            // below.
            isUtf16Name(declared) -> { candidates.add("UTF-16LE"); candidates.add("UTF-16BE") }
            !isLatin1Family(declared) -> candidates.add(declared)
        }
        // The set dedupes by exact string only. A declared "utf-8" stays as a separate candidate
        // beside "UTF-8".
        candidates.add("UTF-8")
        candidates.add("GB18030")
        candidates.add("Big5")
        candidates.add("Shift_JIS")
        candidates.add("EUC-KR")
        candidates.add("windows-1252")
        // Valid UTF-8 that holds at least one non-ASCII char earns the UTF-8 candidate a bonus.
        val utf8Multibyte = strictDecode(bytes, Charsets.UTF_8)?.any { it > '\u007F' } == true
        val scored = ArrayList<Pair<DecodedText, Double>>(candidates.size)
        for (name in candidates) {
            // A declared name the platform cannot resolve is skipped rather than failing the whole
            // decode.
            val cs = charsetOf(name) ?: continue
            // Strict decoding failed, so this candidate is out entirely and is never scored with
            // substitutions.
            val text = strictDecode(bytes, cs) ?: continue
            // A UTF-16 candidate must look like UTF-16, not like one byte-order half of ASCII.
            if (isUtf16Name(name) && !plausibleUtf16(text)) continue
            // charsetEquals lets a declared alias such as "utf8" also collect the bonus.
            val bonus = if (utf8Multibyte && charsetEquals(name, "UTF-8")) UTF8_BONUS else 0.0
            // Confidence 0 is a placeholder. Only the winner's confidence is set, from the margin
            // below.
            scored.add(DecodedText(clean(text), cs.name(), confidence = 0) to score(text, name, declared, bonus))
        }
        // Reached when every candidate fails strict decoding or, for UTF-16, fails the
        // plausibility check.
        if (scored.isEmpty()) {
            // No candidate decoded strictly: fall back to a lenient windows-1252 (or Latin-1) reading.
            val fallback = charsetOf("windows-1252") ?: Charsets.ISO_8859_1
            return DecodedText(clean(lenientDecode(bytes, fallback)), fallback.name(), confidence = 45)
        }
        // The sort is stable, so tied scores keep candidate insertion order: declared first, then
        // UTF-8, GB18030, Big5, Shift_JIS, EUC-KR, windows-1252.
        scored.sortByDescending { it.second }
        val best = scored[0].first
        // With a single candidate the runner-up counts as negative infinity, making the margin
        // infinite.
        val margin = scored[0].second - if (scored.size > 1) scored[1].second else Double.NEGATIVE_INFINITY
        // Confidence follows the lead of the best candidate over the runner-up.
        val confidence = when {
            // For example, scores of 20 and 10 give a margin of 10, which maps to 92. Scores of 20
            // and 17 give 3, which maps to 68.
            scored.size == 1 || margin >= 15.0 -> 100
            margin >= 8.0 -> 92
            margin >= CONSISTENCY_MARGIN -> 80
            margin >= 2.0 -> 68
            else -> 50
        }
        return best.copy(confidence = confidence)
    }

    /**
     * A declared charset that names a UTF or CJK encoding. Drives how strongly the scorer rewards a
     * declared-charset match.
     */
    private fun isDeliberateCjk(name: String): Boolean {
        // Substring matching is intentional: "gb" covers gbk, gb2312 and GB18030, and "euc" covers
        // every EUC variant.
        val n = name.lowercase()
        return "utf-8" in n || "utf-16" in n || "utf16" in n || "gb" in n ||
            "big5" in n || "shift" in n || "sjis" in n || "euc" in n || "johab" in n
    }

    /** True for Latin-1 and ASCII names. */
    private fun isLatin1Family(name: String): Boolean {
        val n = name.lowercase().replace("_", "-")
        return n == "iso-8859-1" || n == "latin1" || n == "latin-1" || n == "us-ascii" || n == "ascii"
    }

    /**
     * "unicode" and "ucs-2" count as UTF-16 names, so declaring either adds both byte orders as
     * candidates.
     */
    private fun isUtf16Name(name: String): Boolean {
        val n = name.lowercase().replace("_", "-").replace(" ", "")
        return n.startsWith("utf-16") || n.startsWith("utf16") || n == "unicode" || n == "ucs-2"
    }

    /** Decodes, replacing malformed or unmappable input with U+FFFD. */
    private fun lenientDecode(bytes: ByteArray, charset: Charset): String =
        charset.newDecoder()
            .onMalformedInput(CodingErrorAction.REPLACE)
            .onUnmappableCharacter(CodingErrorAction.REPLACE)
            .decode(ByteBuffer.wrap(bytes)).toString()

    /**
     * A UTF-16-decoded string must look like text: no surrogates, private-use or compatibility
     * ideographs, and at most one other char for every three chars of common scripts.
     */
    private fun plausibleUtf16(text: String): Boolean {
        // An empty decoding is never plausible, so it cannot win as UTF-16.
        if (text.isEmpty()) return false
        var suspect = 0
        var printable = 0
        var other = 0
        for (ch in text) when {
            // Surrogates, PUA and compatibility ideographs are the signature of reading structural bytes as text.
            ch.code in 0xD800..0xDFFF || ch.code in 0xE000..0xF8FF || ch.code in 0xF900..0xFAFF -> suspect++
            ch.code in 0x20..0x7E || ch == '\t' || ch == '\n' || ch == '\r' ||
                ch.code in 0xA0..0x24F || ch.code in 0x300..0x4FF ||
                ch.code in 0x1E00..0x1EFF || ch.code in 0x2000..0x2BFF ||
                ch.code in 0x2E80..0x2EFF || ch.code in 0x3000..0x303F ||
                ch.code in 0x3040..0x30FF || ch.code in 0x3400..0x9FFF ||
                ch.code in 0xA960..0xA97F || ch.code in 0xAC00..0xD7AF ||
                ch.code in 0xFF00..0xFFEF -> printable++
            else -> other++
        }
        // A single suspect char rejects the text. Otherwise 9 printable chars tolerate up to 3
        // other chars.
        return suspect <= 0 && printable != 0 && other * 3 <= printable
    }

    /** Scores how plausible [text] is as a decoding in [charsetName]; higher is better. */
    private fun score(text: String, charsetName: String, declared: String?, base: Double = 0.0): Double {
        var total = 0.0
        var kanaCount = 0
        var hanCount = 0
        var simplifiedCount = 0
        var traditionalCount = 0
        var hangulCount = 0
        // Letters seen, for the share of the dominant script.
        var letters = 0
        for (ch in text) {
            when {
                // Branch order matters: each char is counted only by the first range it falls in.
                ch == REPLACEMENT -> total -= 60.0
                ch.code in 0x4E00..0x9FFF -> {
                    hanCount++
                    letters++
                    total += 3.0
                    // A char found in both tables counts only as simplified.
                    when {
                        ch in SIMPLIFIED_TABLE -> simplifiedCount++
                        ch in TRADITIONAL_TABLE -> traditionalCount++
                    }
                }
                // Hangul.
                ch.code in 0xAC00..0xD7AF -> {
                    hangulCount++
                    letters++
                    total += 2.5
                }
                // Kana.
                ch.code in 0x3040..0x30FF -> {
                    kanaCount++
                    letters++
                    total += 2.5
                }
                // Halfwidth katakana counts as a letter but is penalised.
                ch.code in 0xFF61..0xFF9F -> {
                    // This range is checked before the fullwidth-forms range below, so halfwidth
                    // katakana is penalised instead of earning 1. It also counts as a letter,
                    // which dilutes the dominant-script share.
                    letters++
                    total -= 2.5
                }
                ch.code in 0x3000..0x303F -> total += 2.0
                ch.code in 0xFF00..0xFFEF -> total += 1.0
                // Private use area is penalised.
                ch.code in 0xE000..0xF8FF -> total -= 50.0
                // C0/C1 controls other than whitespace are penalised.
                ch.code < 0x20 || ch.code in 0x7F..0x9F -> if (ch != '\t' && ch != '\n' && ch != '\r') total -= 40.0
                // C0 controls and DEL..0x9F are handled above, so only printable ASCII reaches
                // here.
                ch.code in 0x20..0x7E -> total += 0.5
                else -> {
                    // Everything else counts as a letter, such as Latin-1 supplement or Cyrillic.
                    // It earns 0.2, or costs 8 when listed as a mojibake char.
                    letters++
                    if (ch in MOJIBAKE_CHARS) total -= 8.0 else total += 0.2
                }
            }
        }
        // Reward text dominated by a single script.
        if (letters >= 2) {
            // For example, 10 letters with 8 Han chars add 8 / 10 * 4 = 3.2.
            total += (maxOf(hanCount, hangulCount, kanaCount).toDouble() / letters) * 4.0
        }
        // Applied once, whatever the kana count.
        if (kanaCount >= 1) total += KANA_BONUS
        // Simplified vs traditional lean, only for text that is largely Han.
        if (hanCount > 0 && simplifiedCount + traditionalCount >= TABLE_MIN_HITS &&
            hanCount.toDouble() >= text.length * HAN_RATIO_GATE) {
            // For example, 10 Han chars in a 12-char text pass the gate (12 * 0.3 = 3.6). With 6
            // simplified and 1 traditional hit, they add 6 / 10 * 60 = 36.
            val han = hanCount.toDouble()
            total += maxOf(simplifiedCount / han, traditionalCount / han) * TABLE_BONUS
        }
        if (declared != null && charsetEquals(declared, charsetName)) {
            // A declared "UTF-8" earns 25 while a declared "windows-1252" earns 2, so only UTF and
            // CJK declarations can outweigh script evidence.
            total += if (isDeliberateCjk(declared)) DECLARED_CJK_BONUS else DECLARED_BONUS
        }
        total += base
        return total
    }

    /** Decodes with both malformed-input and unmappable-character reporting, or null once a strict rule is broken. */
    private fun strictDecode(bytes: ByteArray, charset: Charset): String? {
        // Empty input yields an empty string, never null, so it always counts as a successful
        // decode.
        if (bytes.isEmpty()) return ""
        // REPORT, not REPLACE: a single failing byte sequence voids the whole candidate.
        return try {
            charset.newDecoder()
                .onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT)
                .decode(ByteBuffer.wrap(bytes))
                .toString()
        } catch (e: CharacterCodingException) {
            null
        }
    }

    private fun stripBom(bytes: ByteArray, charset: Charset): ByteArray {
        // The check uses the resolved charset's canonical name, so UTF-16LE and UTF-16BE take the
        // UTF-16 branch. Plain UTF-16 keeps its BOM for its decoder, which reads the order from it.
        val canon = charset.name().uppercase()
        return when {
            canon.startsWith("UTF-8") && bytes.size >= 3 &&
                bytes[0] == 0xEF.toByte() && bytes[1] == 0xBB.toByte() && bytes[2] == 0xBF.toByte() ->
                bytes.copyOfRange(3, bytes.size)
            canon.startsWith("UTF-16") && canon != "UTF-16" && bytes.size >= 2 &&
                ((bytes[0] == 0xFF.toByte() && bytes[1] == 0xFE.toByte()) ||
                    (bytes[0] == 0xFE.toByte() && bytes[1] == 0xFF.toByte())) ->
                bytes.copyOfRange(2, bytes.size)
            else -> bytes
        }
    }

    /** UTF-16 if there are at least two NUL bytes and all of them sit at the same parity; else null. */
    private fun utf16Guess(bytes: ByteArray): Charset? {
        // Odd-length data cannot be whole UTF-16 code units, and fewer than 4 bytes give too
        // little pattern to judge.
        if (bytes.size < 4 || bytes.size % 2 != 0) return null
        var evenZero = 0
        var oddZero = 0
        for (i in bytes.indices) {
            if (bytes[i] == 0.toByte()) {
                if (i % 2 == 0) evenZero++ else oddZero++
            }
        }
        // At least two NULs are required, so a single stray NUL does not force UTF-16.
        if (evenZero + oddZero < 2) return null
        return when {
            // ASCII in little-endian puts the zero high byte at odd indexes. "AB" is 41 00 42 00,
            // with NULs at 1 and 3, which reads as LE.
            evenZero == 0 -> charsetOf("UTF-16LE")
            // Mixed parities mean the NULs follow no single byte order, so no guess is made.
            oddZero == 0 -> charsetOf("UTF-16BE")
            else -> null
        }
    }
}
