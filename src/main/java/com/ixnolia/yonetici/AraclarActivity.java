package com.ixnolia.yonetici;

/** A panel screen (AppUtils): its content is not yet written. */
public final class AraclarActivity extends AppUtils {
    @Override
    public String getRoutePath() {
        return "/panel/araclar";
    }

    @Override
    public void setupScreen() {
        throw new UnsupportedOperationException("gap");
    }

    public java.lang.Long selectedVehicleId;
    public java.util.Map typeLabels;
    public <T> T refreshList() {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T showVehicleDetail(long a0) {
        throw new UnsupportedOperationException("gap");
    }
}
