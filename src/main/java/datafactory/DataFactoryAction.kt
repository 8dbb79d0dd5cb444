package datafactory

import androidx.compose.runtime.mutableStateOf
import com.telneto.bread.com.telneto.bread.features.customizations.CustomizationsManager
import com.telneto.bread.com.telneto.bread.features.customizations.ModifierGroupView
import com.telneto.bread.com.telneto.bread.features.customizations.ModifierItemView
import com.telneto.bread.common.models.CustomizationInformation

/**
 * Kind 10 builds the customizations screen's groups from [info]: one [ModifierGroupView] per
 * choosable modifier group, mapped to its items' views from [factory], in the groups' order, and
 * hands the map to [onBuilt]. Other kinds do nothing.
 */
class DataFactoryAction(
    private val info: CustomizationInformation?,
    private val kind: Int,
    private val onBuilt: (Any?) -> Unit,
    private val factory: CustomizationsManager
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            10 -> {
                val groups = LinkedHashMap<ModifierGroupView, List<ModifierItemView>>()
                info?.modifierGroups?.filter { !it.isChoiceDisabled }?.forEach { group ->
                    val view = ModifierGroupView(
                        name = group.name ?: "",
                        id = group.modGroupId,
                        isSingleItemAllowed = group.isSingleItemGroup,
                        isQuantityLimitReached = mutableStateOf(false),
                        maxAllowed = group.maxAllowed,
                        minAllowed = group.minAllowed
                    )
                    groups[view] = factory.buildModifierItemUiModels(group.modifierItems.filterNotNull())
                }
                onBuilt(groups)
            }
        }
    }
}
