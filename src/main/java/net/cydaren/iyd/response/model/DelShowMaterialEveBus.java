/*
 * Carries one CreateStoryInfo in a public field that the constructor sets and that any holder can
 * read or replace.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

public class DelShowMaterialEveBus implements Serializable {
    public CreateStoryInfo createStoryInfo;
    public DelShowMaterialEveBus(CreateStoryInfo createStoryInfo){
        this.createStoryInfo = createStoryInfo;
    }
}
