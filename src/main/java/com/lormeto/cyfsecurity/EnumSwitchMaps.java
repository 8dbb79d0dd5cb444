package com.lormeto.cyfsecurity;

public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$com$lormeto$cyfsecurity$ResultStatus = new int[ResultStatus.values().length];
    public static final int[] $SwitchMap$com$lormeto$cyfsecurity$LoadMode;

    static {
        try {
            $SwitchMap$com$lormeto$cyfsecurity$ResultStatus[ResultStatus.COMPLETE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$lormeto$cyfsecurity$ResultStatus[ResultStatus.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$lormeto$cyfsecurity$ResultStatus[ResultStatus.TIMEOUT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$lormeto$cyfsecurity$LoadMode = new int[LoadMode.values().length];
        try {
            $SwitchMap$com$lormeto$cyfsecurity$LoadMode[LoadMode.BMP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$lormeto$cyfsecurity$LoadMode[LoadMode.CPR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
