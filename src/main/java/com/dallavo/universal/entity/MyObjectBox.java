/*
 * Describes the stored schema for four entities and hands it to ObjectBox. getModel declares each
 * entity and its properties with fixed id and uid pairs and serializes the result to bytes.
 * builder passes those bytes to a BoxStoreBuilder and registers the matching generated EntityInfo
 * singletons. The model and the registered EntityInfo classes must agree on names and ids;
 * SearchHistoryEntity reads its ids straight from SearchHistoryEntity_, while the other entities
 * use literal numbers. Callers finish configuring the returned builder and build the store
 * themselves.
 */
package com.dallavo.universal.entity;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

    public static BoxStoreBuilder builder() {
        // The model bytes go in first; each entity() call then attaches the generated metadata
        // whose name matches an entity declared in getModel.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(MusicDetailEntity_.__INSTANCE);
        builder.entity(MusicFormatEntity_.__INSTANCE);
        builder.entity(MusicHistoryEntity_.__INSTANCE);
        builder.entity(SearchHistoryEntity_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // The highest entity id in use is 7, held by MusicFormatEntity, and the uid here repeats
        // that entity's uid, so the last-id record and that entity's declaration stay identical.
        modelBuilder.lastEntityId(7, 5894847900401319230L);
        // No entity declares an index or relation, so both last ids stay at zero.
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);

        // MusicDetailEntity
        ModelBuilder.EntityBuilder musicDetailEntity = modelBuilder.entity("MusicDetailEntity");
        // lastPropertyId names this entity's highest property id, 74 for bitrate, with bitrate's
        // uid; property ids need not be contiguous or in declaration order, as 73, 74, 53 and 54
        // show.
        musicDetailEntity.id(1, 1629777907507647418L).lastPropertyId(74, 1396217658991241946L);
        musicDetailEntity.flags(1);
        // Type 6 is long, and flag 1 marks the id. The other type codes are 9 string, 5 int,
        // 1 boolean and 8 double. Flag 4 marks primitive fields.
        musicDetailEntity.property("id", 6).id(1, 6948494440053111920L).flags(1);
        musicDetailEntity.property("albumName", 9).id(2, 3938999374373665038L);
        musicDetailEntity.property("singer", 9).id(3, 930588299309871703L);
        musicDetailEntity.property("composer", 9).id(4, 1200058356237881166L);
        musicDetailEntity.property("icon", 9).id(5, 1001090496464508740L);
        musicDetailEntity.property("albumId", 5).id(6, 3838284743180536169L).flags(4);
        musicDetailEntity.property("description", 9).id(7, 8910386533136192086L);
        musicDetailEntity.property("hasComment", 5).id(8, 7689761029691280151L).flags(4);
        musicDetailEntity.property("conductor", 9).id(9, 9076147821136274592L);
        musicDetailEntity.property("musicName", 9).id(10, 8441029282244107518L);
        musicDetailEntity.property("isFollow", 5).id(11, 3748578439562946971L).flags(4);
        musicDetailEntity.property("musicId", 5).id(12, 7511531221909924956L).flags(4);
        musicDetailEntity.property("releaseTime", 9).id(13, 8052523351952827553L);
        musicDetailEntity.property("player", 9).id(14, 7512633700741184266L);
        musicDetailEntity.property("duration", 5).id(15, 1588280219689138025L).flags(4);
        musicDetailEntity.property("isSelected", 1).id(16, 4327337609752141898L).flags(4);
        musicDetailEntity.property("size", 8).id(17, 9182749121282749785L).flags(4);
        musicDetailEntity.property("grand", 9).id(18, 2779008020577240746L);
        musicDetailEntity.property("isFreeTrail", 1).id(19, 3524662125020401302L).flags(4);
        musicDetailEntity.property("property", 9).id(73, 2756009707949511745L);
        musicDetailEntity.property("bitrate", 9).id(74, 1396217658991241946L);
        musicDetailEntity.property("isLocal", 1).id(53, 7290266064313666842L).flags(4);
        musicDetailEntity.property("path", 9).id(54, 6404431393398811201L);
        // entityDone closes this entity before the next entity() call starts another one.
        musicDetailEntity.entityDone();

        // MusicFormatEntity
        ModelBuilder.EntityBuilder musicFormatEntity = modelBuilder.entity("MusicFormatEntity");
        // Id 7 and this uid are the same pair passed to lastEntityId; format, with id 4, is the
        // last property.
        musicFormatEntity.id(7, 5894847900401319230L).lastPropertyId(4, 6424503780831622309L);
        musicFormatEntity.flags(1);
        musicFormatEntity.property("id", 6).id(1, 1129053606886651819L).flags(1);
        musicFormatEntity.property("musicId", 5).id(2, 2726936762533121392L).flags(4);
        musicFormatEntity.property("rate", 9).id(3, 2821191098250098419L);
        musicFormatEntity.property("format", 9).id(4, 6424503780831622309L);
        musicFormatEntity.entityDone();

        // MusicHistoryEntity
        ModelBuilder.EntityBuilder musicHistoryEntity = modelBuilder.entity("MusicHistoryEntity");
        // Same fields as MusicDetailEntity but with its own uids; the tail ids differ (72 for
        // property, 52 and 53 for isLocal and path), and 74 is again the highest.
        musicHistoryEntity.id(3, 536915529948222180L).lastPropertyId(74, 5545061281521319803L);
        musicHistoryEntity.flags(1);
        musicHistoryEntity.property("id", 6).id(1, 7479007096067224368L).flags(1);
        musicHistoryEntity.property("albumName", 9).id(2, 3009461223383983276L);
        musicHistoryEntity.property("singer", 9).id(3, 7535316133964932154L);
        musicHistoryEntity.property("composer", 9).id(4, 2128984495835667576L);
        musicHistoryEntity.property("icon", 9).id(5, 4769508298358665472L);
        musicHistoryEntity.property("albumId", 5).id(6, 4739540231167588858L).flags(4);
        musicHistoryEntity.property("description", 9).id(7, 6382031427119680643L);
        musicHistoryEntity.property("hasComment", 5).id(8, 7929082252215496578L).flags(4);
        musicHistoryEntity.property("conductor", 9).id(9, 4656265532431004875L);
        musicHistoryEntity.property("musicName", 9).id(10, 2529889363201214081L);
        musicHistoryEntity.property("isFollow", 5).id(11, 4177133490402821487L).flags(4);
        musicHistoryEntity.property("musicId", 5).id(12, 2626683103421856840L).flags(4);
        musicHistoryEntity.property("releaseTime", 9).id(13, 7166027792698185068L);
        musicHistoryEntity.property("player", 9).id(14, 7913590702881819117L);
        musicHistoryEntity.property("duration", 5).id(15, 6774558005898754249L).flags(4);
        musicHistoryEntity.property("isSelected", 1).id(16, 111069519733058017L).flags(4);
        musicHistoryEntity.property("size", 8).id(17, 120219435860080186L).flags(4);
        musicHistoryEntity.property("grand", 9).id(18, 6191588301312618065L);
        musicHistoryEntity.property("isFreeTrail", 1).id(19, 7347517851175734312L).flags(4);
        musicHistoryEntity.property("property", 9).id(72, 5877522445087684625L);
        musicHistoryEntity.property("bitrate", 9).id(74, 5545061281521319803L);
        musicHistoryEntity.property("isLocal", 1).id(52, 6063136196963363884L).flags(4);
        musicHistoryEntity.property("path", 9).id(53, 2170753149102284134L);
        musicHistoryEntity.entityDone();

        // SearchHistoryEntity
        ModelBuilder.EntityBuilder searchHistoryEntity = modelBuilder.entity("SearchHistoryEntity");
        // The entity id and title's property id both come from SearchHistoryEntity_, 2 and 2, so
        // title is also the last property here.
        searchHistoryEntity.id(SearchHistoryEntity_.__ENTITY_ID, 5860106963685331337L).lastPropertyId(SearchHistoryEntity_.title.id, 7029187027508142804L);
        searchHistoryEntity.flags(1);
        searchHistoryEntity.property("id", 6).id(SearchHistoryEntity_.id.id, 6345574314649186336L).flags(1);
        searchHistoryEntity.property("title", 9).id(SearchHistoryEntity_.title.id, 7029187027508142804L);
        searchHistoryEntity.entityDone();

        // build serializes the whole model into the byte array that the BoxStoreBuilder
        // constructor takes.
        return modelBuilder.build();
    }
}
