/*
 * Holds one selectable operator, with its name, image reference, id and an isNew flag, for Java
 * serialization rather than JSON mapping, since it has no Gson annotations. The constructor needs
 * all four values, and the setters can change each one later.
 */
package com.renmetro.xpaylife.model.pojo;

import java.io.Serializable;

public class SelectOperatorModel implements Serializable {
    /**
     * The fields have package-private access, so classes in this package can read or change them
     * without going through the setters.
     */
    String operatorName;
    String operatorImage;

    /**
     * Stores the references as given, with no null checks; operatorId and isNew are declared
     * further down the class but are still assigned here.
     */
    public SelectOperatorModel(String operatorName, String operatorImage, String operatorId, boolean isNew) {
        this.operatorName = operatorName;
        this.operatorImage = operatorImage;
        this.operatorId = operatorId;
        this.isNew = isNew;
    }

    String operatorId;

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getOperatorImage() {
        return operatorImage;
    }

    public void setOperatorImage(String operatorImage) {
        this.operatorImage = operatorImage;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    /**
     * Declared after the methods, yet like operatorId it is an ordinary instance field set by the
     * constructor and by setNew.
     */
    boolean isNew;
}
