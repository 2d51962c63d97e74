/*
 * Wraps a list of PrintPrice items; the setter stores the list reference and the getter returns
 * that same reference, so changes through either affect one shared list.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.List;

public class PrintPriceUrlBean implements Serializable {

    private List<PrintPrice> imgUrl;

    public List<PrintPrice> getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(List<PrintPrice> imgUrl) {
        this.imgUrl = imgUrl;
    }
}
