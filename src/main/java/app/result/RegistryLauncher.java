/*
 * Launches and releases a result request through an ActivityResultRegistry, identified by a string
 * key and paired with a contract. launch finds the key's number in the registry's b map, adds the
 * key to the registry's d list, then passes the number, contract and input to the registry's b
 * method. unregister passes the key to the registry's f method. The type field picks a switch
 * branch, but both branches of each method run the same steps.
 */
package app.result;

import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;

public final class RegistryLauncher extends ResultLauncher {

    /**
     * Selects the switch branch in launch and unregister; 0 and any other value behave the same.
     */
    public final int type;
    public final ActivityResultRegistry registry;
    /**
     * Looked up in the registry's b map on each launch, so it must already have an entry there or
     * launch throws.
     */
    public final String key;
    public final ActivityResultContract contract;

    public RegistryLauncher(
            ActivityResultRegistry activityResultRegistry,
            String str,
            ActivityResultContract activityResultContract,
            int i) {
        this.type = i;
        this.registry = activityResultRegistry;
        this.key = str;
        this.contract = activityResultContract;
    }

    @Override
    public final void unregister() {
        // Both cases pass the same key to the registry's f method.
        switch (this.type) {
            case 0:
                this.registry.f(this.key);
                break;
            default:
                this.registry.f(this.key);
                break;
        }
    }

    @Override
    public final void launch(Object obj) {
        switch (this.type) {
            case 0:
                ActivityResultRegistry activityResultRegistry = this.registry;
                String str = this.key;
                // A null here means the key has no entry in the map, which leads to the
                // IllegalStateException below.
                Number num = (Number) activityResultRegistry.b.get(str);
                ActivityResultContract activityResultContract = this.contract;
                if (num != null) {
                    int intValue = num.intValue();
                    ArrayList arrayList = activityResultRegistry.d;
                    // The key is listed in d before the registry's b method runs, so it is already
                    // present during that call.
                    arrayList.add(str);
                    try {
                        activityResultRegistry.b(intValue, activityResultContract, obj);
                        break;
                    } catch (Exception e) {
                        // Takes the key back out so d is left as it was before this launch, then
                        // rethrows the exception unchanged.
                        arrayList.remove(str);
                        throw e;
                    }
                } else {
                    StringBuilder sb =
                            new StringBuilder(
                                    "Attempting to launch an unregistered ActivityResultLauncher with contract ");
                    sb.append(activityResultContract);
                    sb.append(" and input ");
                    sb.append(obj);
                    sb.append(
                            ". You must ensure the ActivityResultLauncher is registered before calling launch().");
                    // The message names both the contract and the input that were given to this
                    // launcher.
                    throw new IllegalStateException(sb.toString().toString());
                }
            // Repeats the lookup, listing and rollback steps of case 0 exactly.
            default:
                ActivityResultRegistry activityResultRegistry2 = this.registry;
                String str2 = this.key;
                Number num2 = (Number) activityResultRegistry2.b.get(str2);
                ActivityResultContract activityResultContract2 = this.contract;
                if (num2 != null) {
                    int intValue2 = num2.intValue();
                    ArrayList arrayList2 = activityResultRegistry2.d;
                    arrayList2.add(str2);
                    try {
                        activityResultRegistry2.b(intValue2, activityResultContract2, obj);
                        break;
                    } catch (Exception e2) {
                        arrayList2.remove(str2);
                        throw e2;
                    }
                } else {
                    StringBuilder sb2 =
                            new StringBuilder(
                                    "Attempting to launch an unregistered ActivityResultLauncher with contract ");
                    sb2.append(activityResultContract2);
                    sb2.append(" and input ");
                    sb2.append(obj);
                    sb2.append(
                            ". You must ensure the ActivityResultLauncher is registered before calling launch().");
                    throw new IllegalStateException(sb2.toString().toString());
                }
        }
    }
}
