/*
 * Lists a user's discount coupons. Each DiscountCoupon holds ids, texts, an end date and two
 * flags, all of them read-only.
 */
package com.dallavo.universal.bean;

import java.io.Serializable;
import java.util.List;

/** 优惠券 */
public class DiscountCouponBean extends BaseBean {
    private List<DiscountCoupon> items;

    public List<DiscountCoupon> getItems() {
        return items;
    }

    public static class DiscountCoupon implements Serializable {
        private int couponId;
        private String couponName;
        private String title;
        private String description;
        /**
         * useEndDate and orderId are kept as strings exactly as received; nothing here parses or
         * compares them.
         */
        private String useEndDate;
        private String orderId;
        /**
         * bindstatus and downGrade read false when they are not present in the data.
         */
        private boolean bindstatus;
        private boolean downGrade;

        public int getCouponId() {
            return couponId;
        }

        public String getCouponName() {
            return couponName;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getUseEndDate() {
            return useEndDate;
        }

        public String getOrderId() {
            return orderId;
        }

        public boolean isBindstatus() {
            return bindstatus;
        }

        public boolean isDownGrade() {
            return downGrade;
        }
    }
}
