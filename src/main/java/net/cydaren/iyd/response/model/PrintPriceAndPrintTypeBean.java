/*
 * Read-only print options reply. result gives the unit price, a message, and lists of picture
 * types and sizes, each a name shown with an int value sent.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of print prices: the price, message and the picture types and sizes to choose from.
 */
public class PrintPriceAndPrintTypeBean extends ResponseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        /**
         * A double, so printing it straight can show values like 1.5 with one decimal; callers
         * format it first.
         */
        private double print_price;
        private List<PicTypeBean> pic_type;
        private String message;
        private List<PicSizeBean> pic_size;

        public double getPrint_price() {
            return print_price;
        }

        public List<PicTypeBean> getPic_type() {
            return pic_type;
        }

        public String getMessage() {
            return message;
        }

        public List<PicSizeBean> getPic_size() {
            return pic_size;
        }

        /**
         * PicTypeBean and PicSizeBean share one shape but are separate types; value is read as 0
         * when absent.
         */
        public static class PicTypeBean implements Serializable {

            private String name;
            private int value;

            public String getName() {
                return name;
            }

            public int getValue() {
                return value;
            }
        }

        public static class PicSizeBean implements Serializable {

            private String name;
            private int value;

            public String getName() {
                return name;
            }

            public int getValue() {
                return value;
            }
        }
    }
}
