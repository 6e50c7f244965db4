/*
 * Builds a fixed, in-memory list of eleven Template3 news items, each carrying an Author, so that
 * callers get ready-made content without any data source. DummyTemplate3 holds no state. Each call
 * to getDummyData constructs new Template3 and Author objects inside a new mutable list. That
 * means a caller can add, remove or reorder entries in one result without affecting the list
 * returned by a later call.
 */
package com.zalnenor.jalvilin.model

/**
 * Has no fields or constructor parameters, so any instance behaves the same as any other and can
 * be created wherever it is needed.
 */
class DummyTemplate3 {
    /**
     * Returns eleven entries. Entries 0, 5 and 10 match field for field. Entries 8 and 9 share
     * title, summary, url, date and author with entries 3 and 4, but they differ in headLine and
     * in the image path: entry 3 has no headline while entry 8 has "Tensión en comisiones", and
     * entry 4 has "Ley de Ministerios" while entry 9 has none. As a result, a lookup by url or
     * title can land on either entry and show a different headline and picture. Such a lookup
     * cannot recover which of the two rows was tapped.
     */
    fun getDummyData(): MutableList<Template3> {
        // Position follows a cycle of five: index i shows story i mod 5, so index 10 shows the
        // same story as index 0. Titles and url values repeat across items. If either is used
        // as a list key or for diffing, repeats collide and can be merged or wrongly animated as
        // moves. Template3 equality is not shown, so equal-looking items should not be assumed to
        // compare equal. Several items have an empty tag. The staff-byline items have an empty
        // author image. Anything rendering this list must handle both empty strings, not only the
        // filled ones. The time values come in two shapes: time-only "HH:mm" and "dd/MM/yyyy
        // HH:mm". Treat them as display text, because parsing with one pattern fails on the other
        // shape. Every image is a remote URL, so pictures load only when the network is reachable.
        // The text stays available either way, since it is held inline.
        return mutableListOf(
            Template3(
                imageUrl = "https://www.diario.example/img/2024/09/09/gMQeByRfJ_290x290__1.jpg",
                headLine = "",
                title = "El Gobierno ahora dice que dará marcha atrás con la suba de 12,3%",
                date = "10:24",
                author = Author(
                    image = "https://www.diario.example/img/authors/pablo-rios___65d670673ef70b001c44f1c1.png",
                    name = "Pablo Ríos"
                ),
                summary = "El Gobierno aseguró este martes que corregirá los aumentos de tarifas de la energía eléctrica que se aprobaron hoy mismo mediante dos resoluciones del Ente Nacional Regulador de la Electricidad (ENRE) publicadas en el Boletín Oficial y que no serán de hasta 12,3%, como anticipó El Diario más temprano.",
                url = "https://www.diario.example/economia/aumenta-luz-quita-subsidios-tarifas-subiran-123-febrero-clase-media_0_rLPqUz96Vm.html"
            ),
            Template3(
                imageUrl = "https://www.diario.example/img/2025/02/04/-ZpJi0O-U_240x395__1.jpg",
                headLine = "Se presentó en Comodoro Py",
                title = "Alberto Fernández: 'El agredido fui yo, ella se ponía violenta'",
                date = "10:17",
                author = Author(
                    image = "https://www.diario.example/img/authors/ana-torres___65b28d0ed9924700187f6078.png",
                    name = "Ana Torres"
                ),
                summary = "Poco antes del horario previsto para las 11 de la mañana, Alberto Fernández se presentó este martes en el cuarto piso de Comodoro Py, ante el juez federal Julián Ercolini, en el marco de la causa donde se lo acusa de haber ejercido violencia de género contra la ex primera dama, Fabiola Yañez. Y en el escrito de 200 páginas al que accedió El Diario adujo que el agredido fue él.",
                url = "https://www.diario.example/politica/alberto-fernandez-presento-juez-ercolini-debe-declarar-indagatoria-violencia-genero-fabiola-yanez_0_OuKgbFjxqu.html"
            ),
            Template3(
                imageUrl = "https://www.diario.example/img/2024/11/14/ha1vs1aNv_290x290__1.jpg",
                headLine = "",
                title = "Cristina cruzó a Milei tras la denuncia de Capital Humano",
                date = "09:39",
                author = Author(
                    image = "",
                    name = "Redacción El Diario"
                ),
                summary = "Después de que el Gobierno la denunció por cobrar en sus jubilaciones el plus por zona austral mientras reside en la Ciudad, Cristina Kirchner salió al cruce de Javier Milei y Sandra Pettovello. 'Mandás a la burra que te hace Reiki a que haga esta berretada', apuntó la expresidenta",
                url = "https://www.diario.example/politica/cristina-kirchner-contesto-milei-denuncia-capital-humano-mandas-burra-hace-reiki-haga-berretada_0_bFklTwEMMf.html"
            ),
            Template3(
                imageUrl = "https://www.diario.example/img/2025/02/04/ZApTGJ3Z1_290x290__1.jpg",
                headLine = "",
                title = "Suspensión de las PASO: empezó el debate en Diputados",
                date = "03/02/2025 15:42",
                author = Author(
                    image = "https://www.diario.example/img/authors/laura-medina___60fc5bd31340c300175a2ce4.png",
                    name = "Laura Medina"
                ),
                summary = "En una reunión tensa y con bancadas que dilatan su definición hasta último momento, empezó en Diputados el debate de comisión para suspender las PASO en 2025. El objetivo es votarlo este mismo jueves.",
                url = "https://www.diario.example/politica/suspension-paso-tensiones-empezo-debate-diputados-oficialismo-busca-numeros-conseguir-dictamen_0_JANcPvzb3R.html"
            ),
            Template3(
                imageUrl = "https://www.diario.example/img/2025/01/05/AhZdJ8j7l_240x395__1.jpg",
                headLine = "Ley de Ministerios",
                title = "Milei ascendió a Bullrich por decreto",
                date = "03/02/2025 12:58",
                author = Author(
                    image = "https://www.diario.example/img/authors/elena-vidal___60fb5415a26ab1001650ebce.png",
                    name = "Elena Vidal"
                ),
                summary = "Mientras que con un decreto, el 58/2025, el presidente Javier Milei modificó este martes la Ley de Ministerios y disolvió la secretaría de Prensa que hasta hace días ocupaba su amigo, el renunciado Eduardo Serenellini, en el mismo, y con otro que es el 59/20025 le dio el fuerte respaldo a la gestión de Patricia Bullrich.",
                url = "https://www.diario.example/politica/javier-milei-ascendio-patricia-bullrich-modifico-cargo-decreto-apunto-lucha-narcotrafico-trata-crimen-organizado_0_CTIAKNZu4r.html"
            ),
            Template3(
                imageUrl = "https://www.diario.example/img/2024/09/09/gMQeByRfJ_290x290__1.jpg",
                headLine = "",
                title = "El Gobierno ahora dice que dará marcha atrás con la suba de 12,3%",
                date = "10:24",
                author = Author(
                    image = "https://www.diario.example/img/authors/pablo-rios___65d670673ef70b001c44f1c1.png",
                    name = "Pablo Ríos"
                ),
                summary = "El Gobierno aseguró este martes que corregirá los aumentos de tarifas de la energía eléctrica que se aprobaron hoy mismo mediante dos resoluciones del Ente Nacional Regulador de la Electricidad (ENRE) publicadas en el Boletín Oficial y que no serán de hasta 12,3%, como anticipó El Diario más temprano.",
                url = "https://www.diario.example/economia/aumenta-luz-quita-subsidios-tarifas-subiran-123-febrero-clase-media_0_rLPqUz96Vm.html"
            ),
            Template3(
                imageUrl = "https://www.diario.example/img/2025/02/04/-ZpJi0O-U_240x395__1.jpg",
                headLine = "Se presentó en Comodoro Py",
                title = "Alberto Fernández: 'El agredido fui yo, ella se ponía violenta'",
                date = "10:17",
                author = Author(
                    image = "https://www.diario.example/img/authors/ana-torres___65b28d0ed9924700187f6078.png",
                    name = "Ana Torres"
                ),
                summary = "Poco antes del horario previsto para las 11 de la mañana, Alberto Fernández se presentó este martes en el cuarto piso de Comodoro Py, ante el juez federal Julián Ercolini, en el marco de la causa donde se lo acusa de haber ejercido violencia de género contra la ex primera dama, Fabiola Yañez. Y en el escrito de 200 páginas al que accedió El Diario adujo que el agredido fue él.",
                url = "https://www.diario.example/politica/alberto-fernandez-presento-juez-ercolini-debe-declarar-indagatoria-violencia-genero-fabiola-yanez_0_OuKgbFjxqu.html"
            ),
            Template3(
                imageUrl = "https://www.diario.example/img/2024/11/14/ha1vs1aNv_290x290__1.jpg",
                headLine = "",
                title = "Cristina cruzó a Milei tras la denuncia de Capital Humano",
                date = "09:39",
                author = Author(
                    image = "",
                    name = "Redacción El Diario"
                ),
                summary = "Después de que el Gobierno la denunció por cobrar en sus jubilaciones el plus por zona austral mientras reside en la Ciudad, Cristina Kirchner salió al cruce de Javier Milei y Sandra Pettovello. 'Mandás a la burra que te hace Reiki a que haga esta berretada', apuntó la expresidenta",
                url = "https://www.diario.example/politica/cristina-kirchner-contesto-milei-denuncia-capital-humano-mandas-burra-hace-reiki-haga-berretada_0_bFklTwEMMf.html"
            ),
            Template3(
                imageUrl = "https://www.diario.example/img/2025/02/04/ZApTGJ3Z1_240x395__1.jpg",
                headLine = "Tensión en comisiones",
                title = "Suspensión de las PASO: empezó el debate en Diputados",
                date = "03/02/2025 15:42",
                author = Author(
                    image = "https://www.diario.example/img/authors/laura-medina___60fc5bd31340c300175a2ce4.png",
                    name = "Laura Medina"
                ),
                summary = "En una reunión tensa y con bancadas que dilatan su definición hasta último momento, empezó en Diputados el debate de comisión para suspender las PASO en 2025. El objetivo es votarlo este mismo jueves.",
                url = "https://www.diario.example/politica/suspension-paso-tensiones-empezo-debate-diputados-oficialismo-busca-numeros-conseguir-dictamen_0_JANcPvzb3R.html"
            ),
            Template3(
                imageUrl = "https://www.diario.example/img/2025/01/05/AhZdJ8j7l_290x290__1.jpg",
                headLine = "",
                title = "Milei ascendió a Bullrich por decreto",
                date = "03/02/2025 12:58",
                author = Author(
                    image = "https://www.diario.example/img/authors/elena-vidal___60fb5415a26ab1001650ebce.png",
                    name = "Elena Vidal"
                ),
                summary = "Mientras que con un decreto, el 58/2025, el presidente Javier Milei modificó este martes la Ley de Ministerios y disolvió la secretaría de Prensa que hasta hace días ocupaba su amigo, el renunciado Eduardo Serenellini, en el mismo, y con otro que es el 59/20025 le dio el fuerte respaldo a la gestión de Patricia Bullrich.",
                url = "https://www.diario.example/politica/javier-milei-ascendio-patricia-bullrich-modifico-cargo-decreto-apunto-lucha-narcotrafico-trata-crimen-organizado_0_CTIAKNZu4r.html"
            ),
            Template3(
                imageUrl = "https://www.diario.example/img/2024/09/09/gMQeByRfJ_290x290__1.jpg",
                headLine = "",
                title = "El Gobierno ahora dice que dará marcha atrás con la suba de 12,3%",
                date = "10:24",
                author = Author(
                    image = "https://www.diario.example/img/authors/pablo-rios___65d670673ef70b001c44f1c1.png",
                    name = "Pablo Ríos"
                ),
                summary = "El Gobierno aseguró este martes que corregirá los aumentos de tarifas de la energía eléctrica que se aprobaron hoy mismo mediante dos resoluciones del Ente Nacional Regulador de la Electricidad (ENRE) publicadas en el Boletín Oficial y que no serán de hasta 12,3%, como anticipó El Diario más temprano.",
                url = "https://www.diario.example/economia/aumenta-luz-quita-subsidios-tarifas-subiran-123-febrero-clase-media_0_rLPqUz96Vm.html"
            )
        )
    }
}
