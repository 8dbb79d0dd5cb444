package com.lormeto.cyfsecurity;

import logging.Logger2;

public final class ClientTaskRunnable implements Runnable {
    public final int taskKind;
    public final CyfSecurityManager owner;

    public ClientTaskRunnable(CyfSecurityManager cyfSecurityManager, int i) {
        this.taskKind = i;
        this.owner = cyfSecurityManager;
    }

    @Override
    public final void run() {
        switch (this.taskKind) {
            case 0: {
                CyfSecurityManager manager = this.owner;
                if (manager.serviceCheckDone.compareAndSet(false, true)) {
                    manager.checkStatus();
                    return;
                }
                return;
            }
            case 1: {
                CyfSecurityManager manager = this.owner;
                if (manager.hasCheckedService.compareAndSet(false, true)) {
                    manager.checkStatus();
                    return;
                }
                return;
            }
            case 2: {
                CyfSecurityManager manager = this.owner;
                if (manager.checkPending.compareAndSet(false, true)) {
                    manager.checkStatus();
                    return;
                }
                return;
            }
            case 3: {
                CyfSecurityManager manager = this.owner;
                if (manager.runningCheck.compareAndSet(false, true)) {
                    manager.checkStatus();
                    return;
                }
                return;
            }
            case 4: {
                CyfSecurityManager manager = this.owner;
                try {
                    manager.prepare();
                    if (manager.hasPrimarySource()) {
                        EventLimits.instance.primaryLimit = 15;
                    }
                    if (manager.hasSecondarySource()) {
                        EventLimits.instance.secondaryLimit = 15;
                    }
                    manager.initialized.set(true);
                    manager.started.set(true);
                    manager.start();
                    manager.schedule(false);
                } catch (Exception e) {
                    Logger2.log(CyfSecurityManager.logTag, com.braze.jetpackcompose.contentcards.g_2.v(new StringBuilder(), CyfSecurityManager.startErrorPrefix, e));
                }
                return;
            }
            default:
                this.owner.markBound();
                return;
        }
    }
}
