/*
 * Holds fixed identifier strings under TBPID, arranged by the screen or flow they belong to: home
 * tabs, detail, history, collection, search, automatic capture, float ball and URL jumps. Most
 * groups repeat the same five names (SAME_PRODUCT_AND_COUPON, SIMILAR_PRODUCT_AND_COUPON, a
 * TB_SIMILAR variant, CURRENT_COUPON and CURRENT_PRODUCT), each with its own value, so the
 * enclosing group decides which string a caller gets. There is no code or state, and every member
 * is a compile-time constant.
 */
package com.velladex.base.common;

/**
 * Nested interfaces are implicitly static and their fields implicitly public static final. A value
 * is reached by its full path, for example PIDConfig.TBPID.HomeIndex.Latest.LATEST_ALL_PRODUCT.
 */
public interface PIDConfig {
    /**
     * 淘宝联盟推广位ID
     */
    interface TBPID {


        /**
         * 首页
         */
        interface HomeIndex {

            /**
             * 最新一级标签
             */
            interface Latest {
                /**
                 * HomeIndex gives each top-level tab its own one-field interface, so each tab
                 * resolves to a single value.
                 */
                String LATEST_ALL_PRODUCT = "mm_PLACEHOLDER_PID_04";
            }

            /**
             * 搜索一级页面
             */
            interface SearcHistory {
                String Search_HISTORY_ALL_PRODUCT = "mm_PLACEHOLDER_PID_05";
            }

            /**
             * 分类一级页面
             */
            interface QuerySort {
                String QUERY_SORT_ALL_PRODUCT = "mm_PLACEHOLDER_PID_06";
            }


        }


        /**
         * 商品详情
         */
        interface Detail {

            /**
             * Detail holds only this one value, not the five-name set used by the later groups.
             * Among those groups, History and Url name the third value TB_SIMILAR_AND_COUPON while
             * the rest use TB_SIMILAR_PRODUCT_AND_COUPON, so code moving between groups must use
             * each group's own name.
             */
            String CURRENT_TB_BACK_APP = "mm_PLACEHOLDER_PID_03";

        }

        /**
         * 历史页
         */
        interface History {

            /**
             * 历史页相同的商品
             */
            String SAME_PRODUCT_AND_COUPON = "mm_PLACEHOLDER_PID_09";

            /**
             * 历史页星评
             */
            String SIMILAR_PRODUCT_AND_COUPON = "mm_PLACEHOLDER_PID_10";

            /**
             * 历史页淘宝星评
             */
            String TB_SIMILAR_AND_COUPON = "mm_PLACEHOLDER_PID_11";

            /**
             * 历史页搜索优惠券
             */
            String CURRENT_COUPON = "mm_PLACEHOLDER_PID_07";
            /**
             * 历史页搜索商品
             */
            String CURRENT_PRODUCT = "mm_PLACEHOLDER_PID_08";



        }

        /**
         * 收藏
         */
        interface Collection {

            /**
             * 收藏相同的商品
             */
            String SAME_PRODUCT_AND_COUPON = "mm_PLACEHOLDER_PID_14";

            /**
             * 收藏星评
             */
            String SIMILAR_PRODUCT_AND_COUPON = "mm_PLACEHOLDER_PID_15";

            /**
             * 收藏淘宝星评
             */
            String TB_SIMILAR_PRODUCT_AND_COUPON = "mm_PLACEHOLDER_PID_16";

            /**
             * 收藏搜索优惠券
             */
            String CURRENT_COUPON = "mm_PLACEHOLDER_PID_12";
            /**
             * 收藏搜索商品
             */
            String CURRENT_PRODUCT = "mm_PLACEHOLDER_PID_13";



        }

        /**
         * 搜索
         */
        interface Search {

            /**
             * 全部 抓到搜索 条目
             */
            interface All {
                /**
                 * 相同的商品
                 */
                String SAME_PRODUCT_AND_COUPON = "mm_PLACEHOLDER_PID_26";

                /**
                 * 星评
                 */
                String SIMILAR_PRODUCT_AND_COUPON = "mm_PLACEHOLDER_PID_27";

                /**
                 * 淘宝星评
                 */
                String TB_SIMILAR_PRODUCT_AND_COUPON = "mm_PLACEHOLDER_PID_28";

                /**
                 * 搜索优惠券
                 */
                String CURRENT_COUPON = "mm_PLACEHOLDER_PID_24";
                /**
                 * 搜索商品
                 */
                String CURRENT_PRODUCT = "mm_PLACEHOLDER_PID_25";
            }

            /**
             * 淘宝 抓到搜索 条目
             */
            interface TaoBao {
                /**
                 * 相同的商品
                 */
                String SAME_PRODUCT_AND_COUPON = "mm_PLACEHOLDER_PID_21";

                /**
                 * 星评
                 */
                String SIMILAR_PRODUCT_AND_COUPON = "mm_PLACEHOLDER_PID_22";

                /**
                 * 淘宝星评
                 */
                String TB_SIMILAR_PRODUCT_AND_COUPON = "mm_PLACEHOLDER_PID_23";

                /**
                 * 搜索优惠券
                 */
                String CURRENT_COUPON = "mm_PLACEHOLDER_PID_19";
                /**
                 * 搜索商品
                 */
                String CURRENT_PRODUCT = "mm_PLACEHOLDER_PID_20";
            }

            /**
             * 该地址默认只是官网地址，打淘宝开商品不能用该占位ID
             */
            String SEARCH_TITLE_COUPON = "mm_PLACEHOLDER_PID_18";

            /**
             * 搜索地址 该地址默认只是官网地址，打淘宝开商品不能用该占位ID
             */
            @Deprecated
            String SEARCH_MARKET_PRODUCT = "mm_PLACEHOLDER_PID_17";
        }

        /**
         * 自动抓取
         */
        interface Auto {


            /**
             * 相同的商品
             */
            String SAME_PRODUCT_AND_COUPON = "mm_PLACEHOLDER_PID_31";

            /**
             * 星评
             */
            String SIMILAR_PRODUCT_AND_COUPON = "mm_PLACEHOLDER_PID_32";

            /**
             * 淘宝星评
             */
            String TB_SIMILAR_PRODUCT_AND_COUPON = "mm_PLACEHOLDER_PID_33";

            /**
             * 搜索优惠券
             */
            String CURRENT_COUPON = "mm_PLACEHOLDER_PID_29";
            /**
             * 搜索商品
             */
            String CURRENT_PRODUCT = "mm_PLACEHOLDER_PID_30";
        }

        /**
         * 浮球
         */
        interface Float {

            /**
             * 相同的商品
             */
            String SAME_PRODUCT_AND_COUPON = "mm_PLACEHOLDER_PID_36";

            /**
             * 星评
             */
            String SIMILAR_PRODUCT_AND_COUPON = "mm_PLACEHOLDER_PID_37";

            /**
             * 淘宝星评
             */
            String TB_SIMILAR_PRODUCT_AND_COUPON = "mm_PLACEHOLDER_PID_38";

            /**
             * 搜索优惠券
             */
            String CURRENT_COUPON = "mm_PLACEHOLDER_PID_34";
            /**
             * 搜索商品
             */
            String CURRENT_PRODUCT = "mm_PLACEHOLDER_PID_35";
        }

        /**
         * url跳转
         */
        interface Url {

            /**
             * 相同的商品
             */
            String SAME_PRODUCT_AND_COUPON = "mm_PLACEHOLDER_PID_41";

            /**
             * 星评
             */
            String SIMILAR_PRODUCT_AND_COUPON = "mm_PLACEHOLDER_PID_42";

            /**
             * 淘宝星评
             */
            String TB_SIMILAR_AND_COUPON = "mm_PLACEHOLDER_PID_43";

            /**
             * 搜索优惠券
             */
            String CURRENT_COUPON = "mm_PLACEHOLDER_PID_39";
            /**
             * 搜索商品
             */
            String CURRENT_PRODUCT = "mm_PLACEHOLDER_PID_40";
        }


        /**
         * 本页搜索抓到
         */
        String TB_COUPON = "mm_PLACEHOLDER_PID_02";


        @Deprecated
        String SEARCH_TAOBAO_SALE = "mm_PLACEHOLDER_PID_01";
        /**
         * Unlike every other value in TBPID, this one is all digits with no mm_ prefix, so code
         * handling these strings must not assume that prefix.
         */
        String SEARCH_TAOBAO_SALE_COUPON = "100039";

    }


}
