/*
 * Plain holder pairing a completion flag with a target name, built through its constructor and
 * changed by setters. It has no Gson annotations, so no JSON key mapping is declared.
 */
package com.renmetro.xpaylife.model.pojo;

public class TargetVoucherResponse {

    private boolean isTargetFinished;

    private String targetName;

    public TargetVoucherResponse(boolean isTargetFinished, String targetName) {
        this.isTargetFinished = isTargetFinished;
        this.targetName = targetName;
    }

    public boolean isTargetFinished() {
        return isTargetFinished;
    }

    public void setTargetFinished(boolean targetFinished) {
        isTargetFinished = targetFinished;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }
}
