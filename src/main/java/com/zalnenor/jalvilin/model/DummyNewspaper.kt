/*
 * Builds a fixed in-memory list of five Newspaper items from hard-coded headlines, titles,
 * summaries, dates, author details, image links and article links. getDummyData creates new
 * objects on each call and returns them in a fixed order. Each item nests its own Author. The
 * class keeps no state, so calls need no particular order and do not affect each other.
 */
package com.zalnenor.jalvilin.model

/**
 * Has no fields, so every instance returns the same content, and creating one holds nothing beyond
 * the object itself.
 */
class DummyNewspaper {

    /**
     * Returns the items in the order newsPaper1 through newsPaper5. The backing list is mutable,
     * but the declared return type is the read-only List. Each call builds a new list and new
     * Newspaper and Author objects, so one caller's list is never shared with another's.
     */
    fun getDummyData(): List<Newspaper> {
        // date is free text, not a parsed date. The first three items hold only a time
        // such as "10:24". Anything that sorts or parses these values must handle both this form
        // and the date-plus-time form used further down.
        val newsPaper1 = Newspaper(
            imageUrl = "https://news.example/img/2024/09/09/gMQeByRfJ_1200x630__1.jpg",
            headLine = "Cruces con el ENRE",
            title = "Aumento en la luz: el Gobierno ahora dice que dará marcha atrás con la suba de 12,3% que había anunciado",
            date = "10:24",
            author = Author(
                image = "https://news.example/img/authors/pablo-ficticio.png",
                name = "Pablo Ficticio"
            ),
            summary = "El Gobierno aseguró este martes que corregirá los aumentos de tarifas de la energía eléctrica que se aprobaron hoy mismo mediante dos resoluciones del Ente Nacional Regulador de la Electricidad (ENRE) publicadas en el Boletín Oficial y que no serán de hasta 12,3%, como anticipó Diario Ejemplo más temprano.",
            url = "https://news.example/economia/aumenta-luz-quita-subsidios-tarifas-subiran-123-febrero-clase-media_0_rLPqUz96Vm.html"
        )

        // Same shape as the first item, and its date again holds only a time. At 10:17 it is
        // earlier than the first item's 10:24, so the time-only group runs from latest to
        // earliest.
        val newsPaper2 = Newspaper (
            imageUrl = "https://news.example/img/2025/02/04/-ZpJi0O-U_1200x630__1.jpg",
            headLine = "Se presentó en Comodoro Py",
            title = "Alberto Fernández rechazó las acusaciones de Fabiola Yáñez: 'El agredido fui yo, ella se ponía violenta'",
            date = "10:17",
            author = Author(
                image = "https://news.example/img/authors/laura-inventada.png",
                name = "Laura Inventada"
            ),
            summary = "Poco antes del horario previsto para las 11 de la mañana, Alberto Fernández se presentó este martes en el cuarto piso de Comodoro Py, ante el juez federal Julián Ercolini, en el marco de la causa donde se lo acusa de haber ejercido violencia de género contra la ex primera dama, Fabiola Yáñez. Y en el escrito de 200 páginas al que accedió Diario Ejemplo adujo que el agredido fue él.",
            url = "https://news.example/politica/alberto-fernandez-presento-juez-ercolini-debe-declarar-indagatoria-violencia-genero-fabiola-yanez_0_OuKgbFjxqu.html"
        )

        // Last of the time-only group, at 09:39, the earliest of the three. Its author image is
        // set to an empty string rather than a link, so anything that shows author.image must
        // handle that value for this item.
        val newsPaper3 = Newspaper (
            imageUrl = "https://news.example/img/2024/11/14/ha1vs1aNv_1200x630__1.jpg",
            headLine = "Trato de 'burra' a Pettovello",
            title = "Cristina cruzó a Milei tras la denuncia de Capital Humano por cobrar en sus jubilaciones el plus por zona austral",
            date = "09:39",
            author = Author(
                image = "",
                name = "Redacción Diario Ejemplo"
            ),
            summary = "Después de que el Gobierno la denunció por cobrar en sus jubilaciones el plus por zona austral mientras reside en la Ciudad, Cristina Kirchner salió al cruce de Javier Milei y Sandra Pettovello. 'Mandás a la burra que te hace Reiki a que haga esta berretada', apuntó la expresidenta",
            url = "https://news.example/politica/cristina-kirchner-contesto-milei-denuncia-capital-humano-mandas-burra-hace-reiki-haga-berretada_0_bFklTwEMMf.html"
        )

        // From here on, date holds a date followed by a time. It no longer matches the
        // time-only form used above.
        val newsPaper4 = Newspaper (
            imageUrl = "https://news.example/img/2025/02/04/ZApTGJ3Z1_1200x630__1.jpg",
            headLine = "Tensión en comisiones",
            title = "Suspensión de las PASO: empezó el debate en Diputados y el oficialismo busca los números para lograr dictamen",
            date = "03/02/2025 15:42",
            author = Author(
                image = "https://news.example/img/authors/ana-supuesta.png",
                name = "Ana Supuesta"
            ),
            summary = "En una reunión tensa y con bancadas que dilatan su definición hasta último momento, empezó en Diputados el debate de comisión para suspender las PASO en 2025. El objetivo es votarlo este mismo jueves.",
            url = "https://news.example/politica/suspension-paso-tensiones-empezo-debate-diputados-oficialismo-busca-numeros-conseguir-dictamen_0_JANcPvzb3R.html"
        )

        // Shares item four's date but has an earlier time, 12:58 against 15:42, so this group also
        // runs from latest to earliest. Compared as plain strings, "03/02/2025 12:58" sorts before
        // "09:39" because '3' is less than '9'. Plain string ordering therefore mixes the two date
        // forms instead of keeping them in time order.
        val newsPaper5 = Newspaper (
            imageUrl = "https://news.example/img/2025/01/05/AhZdJ8j7l_1200x630__1.jpg",
            headLine = "Ley de Ministerios",
            title = "Milei ascendió a Bullrich por decreto y apuntó a la lucha contra el narcotráfico, la trata y el crimen organizado",
            date = "03/02/2025 12:58",
            author = Author(
                image = "https://news.example/img/authors/carla-modelo.png",
                name = "Carla Modelo"
            ),
            summary = "Mientras que con un decreto, el 58/2025, el presidente Javier Milei modificó este martes la Ley de Ministerios y disolvió la secretaría de Prensa que hasta hace días ocupaba su amigo, el renunciado Eduardo Serenellini, en el mismo, y con otro que es el 59/20025 le dio el fuerte respaldo a la gestión de Patricia Bullrich.",
            url = "https://news.example/politica/javier-milei-ascendio-patricia-bullrich-modifico-cargo-decreto-apunto-lucha-narcotrafico-trata-crimen-organizado_0_CTIAKNZu4r.html"
        )

        // The trailing comma after newsPaper5 is allowed in Kotlin and adds no element, so the
        // list holds exactly five items.
        return mutableListOf(
            newsPaper1,
            newsPaper2,
            newsPaper3,
            newsPaper4,
            newsPaper5,
        )
    }

}
