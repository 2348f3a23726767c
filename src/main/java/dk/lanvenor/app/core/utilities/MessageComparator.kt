/*
 * Orders Message objects by header, then message text, then sent time, comparing each key only
 * when the earlier ones tie; messages equal by == compare as 0 without checking any key.
 */
package dk.lanvenor.app.core.utilities

import dk.lanvenor.app.core.domain.model.notifications.Message

class MessageComparator : Comparator<Message> {
    override fun compare(model1: Message, model2: Message): Int {
        if (model1 == model2) return 0
        var compare = model1.header.compareTo(model2.header)
        if (compare == 0) {
            compare = model1.messageText.compareTo(model2.messageText)
            if (compare == 0) {
                compare = model1.getSentTime().compareTo(model2.getSentTime())
                if (compare == 0) {
                    return 0
                }
            }
        }

        return compare
    }
}
