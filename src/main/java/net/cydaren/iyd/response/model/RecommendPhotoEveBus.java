/*
 * Carries a list of CreateStoryInfo items in a public, non-final field that holds the exact list
 * passed to the constructor.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.ArrayList;

public class RecommendPhotoEveBus implements Serializable {
    public ArrayList<CreateStoryInfo> recommendMaterials;

    public RecommendPhotoEveBus(ArrayList<CreateStoryInfo> recommendMaterials) {
        this.recommendMaterials = recommendMaterials;
    }
}
