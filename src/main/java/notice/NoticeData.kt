package notice

import com.telneto.bread.common.extensions.StringResource

/** A notice line a card shows above its content: the notice's [text]. */
data class NoticeData(val text: StringResource)
